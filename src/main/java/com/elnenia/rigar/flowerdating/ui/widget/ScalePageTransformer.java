/*
 * Page transformer that shrinks and fades pages as they move off centre and hides pages that are
 * more than one page away.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) { // [-Infinity,-1)
            page.setAlpha(0);
        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            // [-1,0) [0,1]
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // Example: width 1000, height 500 and position -0.1 give scale 0.9, hMargin 50 and
            // vMargin 25. That means a shift of 37.5 toward the centre and alpha of about 0.67.
            // From 0.15 outward, pages stay at the 0.85 floor.
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                page.setTranslationX(-hMargin + vMargin / 2);
            }

            // Scale the page down (between minScale and 1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            page.setAlpha(minAlpha + (scaleFactor - minScale) /
                    (1 - minScale) * (1 - minAlpha));

        } else { // (1,+Infinity]
            page.setAlpha(0);
        }
    }
}
