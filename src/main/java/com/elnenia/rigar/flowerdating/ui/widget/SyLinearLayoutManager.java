/*
 * A LinearLayoutManager that sizes the RecyclerView to its content during measurement. onMeasure
 * asks measureChild for every adapter item in turn. measureChild borrows each view from the
 * Recycler, measures it with its margins into the shared measuredSize array, and recycles it.
 * onMeasure sums these sizes along the orientation and takes the cross size from the first item.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {

    final private int[] scratchSize = new int[2];

    private int maxSize = 100;
    /**
     * Shared output buffer for measureChild, overwritten for each item.
     */
    private int[] measuredSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimensions) {
            View scrap = recycler.getViewForPosition(position);
            if (scrap == null) {
                return;
            } else {
                LayoutParams params = (LayoutParams) scrap.getLayoutParams();
                // The height spec comes from the given spec less the vertical padding, combined
                // with the child's own height parameter; the width uses the parent's spec
                // unchanged.
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), params.height);
                scrap.measure(widthSpec, childHeightSpec);
                // Margins are added so that the sums in onMeasure include the space around each
                // item.
                measuredDimensions[0] = scrap.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                measuredDimensions[1] = scrap.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                // The view goes back to the recycler so that layout can reuse it.
                recycler.recycleView(scrap);
            }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Example: a vertical list with items 40, 60 and 50 px tall and no margins gives height
        // 150 and the first item's width.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                // The item is gone; measuredSize still holds the previous item's size.
                continue;
            }
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width += measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height += measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // An EXACTLY height replaces the sum; AT_MOST has no case here, so the summed height is
        // kept.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(widthSpec, height);
    }
}
