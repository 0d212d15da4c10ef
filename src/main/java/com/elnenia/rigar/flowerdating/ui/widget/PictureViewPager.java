/*
 * A plain ViewPager with only the attribute-set constructor, so it is built by layout inflation.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PictureViewPager extends ViewPager {
    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
