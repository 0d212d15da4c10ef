/*
 * An image view from the Fresco drawee library that can act as a child in nested scrolling. Each
 * NestedScrollingChild method forwards to one NestedScrollingChildHelper, which every constructor
 * creates with nested scrolling switched on. The class starts no nested scroll by itself. The
 * dispatch calls only reach a parent after startNestedScroll has found one that accepts.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class NestedSimpleDraweeView extends SimpleDraweeView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;

    public NestedSimpleDraweeView(Context context) {
        super(context);
        initHelper();
    }

    public NestedSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Must run in each constructor, because every overridden nested-scrolling method below uses
     * childHelper.
     */
    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Returns true when the nested parent consumed the fling.
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // consumed receives the parent's share of dx and dy before this view scrolls; a true
        // result means the parent took some of it.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        // Ends the nested scroll begun by startNestedScroll and clears the link to the parent.
        childHelper.stopNestedScroll();
    }
}
