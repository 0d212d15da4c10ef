/*
 * Pager adapter that serves a fixed list of fragments with matching titles. The adapter attaches
 * itself to the given ViewPager, so constructing it is enough to show the tabs.
 */
package com.elnenia.rigar.flowerdating.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 以 Fragment 作为标签页，创建时即设置到 ViewPager 上
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // The fields are assigned before setAdapter, so any callback from the pager already sees
        // both lists.
        viewPager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list is indexed by the same position as the fragments list, so it must be at
        // least as long.
        return titles.get(position);
    }
}
