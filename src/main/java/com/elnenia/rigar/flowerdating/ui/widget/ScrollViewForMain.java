/*
 * A ScrollView that reports each new vertical scroll offset to one ScrollYListener. Both shorter
 * constructors chain to the three-argument one with no default style.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewForMain extends ScrollView {

    private ScrollYListener scrollListener;

    public ScrollViewForMain(Context context) {
        this(context, null);
    }

    public ScrollViewForMain(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewForMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Made public so outside code can read the total scrollable content height.
     */
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * t is the new vertical scroll offset in pixels.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the scroll is applied; with no listener set, only ScrollView handles the
        // change.
        if (scrollListener != null) {
            scrollListener.onScrollYChanged(t);
        }
    }

    public void setOnScrollListener(ScrollYListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
