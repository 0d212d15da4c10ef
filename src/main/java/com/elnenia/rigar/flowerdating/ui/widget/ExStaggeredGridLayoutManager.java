/*
 * Measures a RecyclerView with a staggered grid so it can wrap its content. onMeasure measures
 * every item in turn through measureItem, which fills the shared itemSize array. Each item's
 * length is stacked onto the shortest span in measuredSizes. The longest span sets the size along
 * the scroll axis, and the largest item times the span count sets the cross size; an EXACTLY spec
 * overrides either.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Scratch array reused for every item: [0] is width and [1] is height, margins included.
     */
    private int[] itemSize = new int[2];
    private int[] measuredSizes;

    /**
     * Returns the largest value: a smaller or equal c is replaced by the running value, so value
     * never drops; for [100, 130, 90] it returns 130.
     */
    private int getMaxValue(int[] values) {
        int value = values[0];
        for (int c : values) {
            if (c <= value) {
                c = value;
            }
            value = c;
        }
        return value;
    }

    // measure the view which position is position and recycle it.
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,int[] itemSize) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (null != view) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    int right = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    itemSize[0] = right;
                    int height = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                    itemSize[1] = height;

                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Index of the smallest value; strict < keeps the first index on ties, so [0, 0] gives 0.
     */
    private int findMinIndex(int[] values) {
        int value = values[0];
        int index =0;
        for (int i=0;i<values.length;i++) {
            if (values[i] < value) {
                value =values[i];
                index = i;
            }
        }
        return index;
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        final int count = getItemCount();

        int maxWidth = 0;
        int maxHeight = 0;

        // Created fresh on each pass, so span totals start at zero every measure.
        measuredSizes = new int[this.getSpanCount()];
        for (int i=0;i<count;i++) {
            measureItem(recycler,i, MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),itemSize);

            if (getOrientation() == VERTICAL) {

                // Shortest-span placement: two spans and heights 100, 50, 80 give [100, 0], then
                // [100, 50], then [100, 130], so the height becomes 130.
                measuredSizes[findMinIndex(measuredSizes)] += itemSize[1];
                // Across the spans, every span is as wide as the widest item.
                maxWidth = Math.max(maxWidth, itemSize[0] * getSpanCount());

            } else {
                measuredSizes[findMinIndex(measuredSizes)] += itemSize[0];
                // Horizontal mirror: spans grow in width, and the cross height is the tallest item
                // times the span count.
                maxHeight = Math.max(maxHeight, itemSize[1] * getSpanCount());
            }
        }
        // With no items every span is 0, so the size is 0 unless the spec is EXACTLY.
        if (getOrientation() == VERTICAL) {
            maxHeight = getMaxValue(measuredSizes);
        } else {
            maxWidth = getMaxValue(measuredSizes);
        }


        // AT_MOST and UNSPECIFIED keep the computed content size.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                maxWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:

                break;
            case MeasureSpec.UNSPECIFIED:

                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                maxHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:

                break;
            case MeasureSpec.UNSPECIFIED:

                break;
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }


}
