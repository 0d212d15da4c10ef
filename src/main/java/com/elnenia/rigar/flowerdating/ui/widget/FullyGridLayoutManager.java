/*
 * Lets a RecyclerView with a grid layout size itself to its content. onMeasure loops over the item
 * count, but measureItem always measures the view at position 0, so every cell is taken to have
 * the first item's size. The number of rows or columns follows from the item count and span count.
 * An EXACTLY spec replaces the computed size on its axis.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * <br>
 * <font color="#ff000000">本类介绍
 * <br>实现RecyclerView的GridLayoutManager的宽/高自适应
 * </font><br>
 */
public class FullyGridLayoutManager extends GridLayoutManager {


    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Scratch result of measureItem: [0] is width plus horizontal margins, [1] is height plus
     * vertical margins.
     */
    private int[] itemSize = new int[2];

    // measure the first view and recycle it.
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,int[] itemSize) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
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

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        final int count = getItemCount();
        final int spanCount = getSpanCount();//列数

        int maxWidth = 0;
        int maxHeight = 0;// 只实现均宽均高时高度适应
        for (int i=0;i<count;i++) {
            measureItem(recycler,i, MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),itemSize);

            // Horizontal: items fill columns of spanCount, so width grows by one item width per
            // column and the height is one item's height.
            if (getOrientation() == HORIZONTAL) {
                // Example: 7 items with spanCount 3 add a width at i = 0, 3 and 6, giving three
                // columns.
                if (i % spanCount == 0) {
                    width = width + itemSize[0];
                }

                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                // Vertical: one item height is added per row of spanCount, so 7 items with
                // spanCount 3 give three rows; the width is a single item's width.
                if (i % spanCount == 0) {
                    height += itemSize[1];
                }

                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // Width and height follow the same rule: EXACTLY takes the parent's size, and the other
        // modes take the computed size.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                maxWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                maxWidth = width;
                break;
            case MeasureSpec.UNSPECIFIED:
                maxWidth = width;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                maxHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                maxHeight = height;
                break;
            case MeasureSpec.UNSPECIFIED:
                maxHeight = height;
                break;
        }

        // With no items, width and height stay 0 in the non-EXACTLY modes.
        setMeasuredDimension(maxWidth, maxHeight);
    }

}
