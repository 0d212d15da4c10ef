/*
 * Tracks the selected tab of MainActivity's pager.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.support.v4.view.ViewPager;

/**
 * 记录当前标签页；切到品牌商家时从第一页加载店铺
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        // The comparison is by reference, so only the purchase fragment's tab resets paging, and
        // it does so every time that tab is selected. Other tabs keep their state.
        if (activity.fragments.get(position) == activity.purchaseFrag) {
            activity.purchaseFrag.resetPaging();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
