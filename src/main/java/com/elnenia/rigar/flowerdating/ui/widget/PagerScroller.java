/*
 * Forces a fixed scroll duration on a ViewPager's page animations. attachToPager puts this
 * scroller into the pager's private mScroller field by reflection, and both startScroll overloads
 * ignore any duration passed in and use the stored one.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class PagerScroller extends Scroller {

    /**
     * In milliseconds, as Scroller.startScroll takes it; setDuration affects only scrolls started
     * later.
     */
    private int duration = 2000;

    public PagerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // Replaces the pager's internal scroller so that this fixed duration is used
    public void attachToPager(ViewPager viewPager) {
        try {
            // If the field lookup or assignment fails, the exception is printed and the pager
            // keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
