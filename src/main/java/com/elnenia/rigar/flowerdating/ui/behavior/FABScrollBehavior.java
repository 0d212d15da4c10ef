package com.elnenia.rigar.flowerdating.ui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Hides the floating action button while scrolling down and shows it again while scrolling up.
 */
public class FABScrollBehavior extends FloatingActionButton.Behavior {
    /**
     * Creates a new instance from layout attributes.
     *
     * @param context context.
     * @param attrs   attrs.
     */
    public FABScrollBehavior(Context context, AttributeSet attrs) {

    }

    /**
     * A downward scroll (positive dyConsumed) hides a visible button, and an upward scroll shows
     * it only when it is INVISIBLE, so repeated events in one direction do nothing more.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FabHideListener());
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            child.show();
        }
        // The layout manager is cast to LinearLayoutManager, so any RecyclerView target must use
        // one or this throws ClassCastException.
        if (target instanceof RecyclerView) {
            int firstVisibleItem = ((LinearLayoutManager)((RecyclerView) target).getLayoutManager()).findFirstVisibleItemPosition();
            if (firstVisibleItem == 0) {
                // hide again once the list is back at its top
                child.hide(new FabHideListener());
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a purely vertical scroll is accepted; any other axes value is rejected, and
        // onNestedScroll is then not called for that scroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
