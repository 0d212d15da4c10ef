/*
 * Keeps the banner's indicator dots in step with the pager. On each page selection it enables the
 * dot for the new image and disables the dot recorded in currentPosition.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView banner;

    BannerPageChangeListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Folds the pager position into the image count. Example: 5 images, page 7 gives 2.
        position = position % banner.imageViews.size();
        banner.indicatorContainer.getChildAt(position).setEnabled(true);
        banner.indicatorContainer.getChildAt(banner.currentPosition).setEnabled(false);

        // The folded index is stored so that the next selection disables the right dot.
        banner.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
