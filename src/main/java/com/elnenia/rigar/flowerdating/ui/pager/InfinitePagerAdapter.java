/*
 * Pager adapter that cycles through a fixed list of views. Pager positions map to views by
 * remainder, and a map records which position each view currently fills. Because of that map,
 * destroying an old position does not pull out a view already reused at a newer one.
 */
package com.elnenia.rigar.flowerdating.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无限循环的页面：位置对页数取余；只有一页时不循环
 */
public class InfinitePagerAdapter<T extends View> extends PagerAdapter {
    private final List<T> views;
    // 每个视图当前所在的位置；页数少时同一个视图会先后用在几个位置上
    private final Map<View, Integer> shownAt = new HashMap<>();

    public InfinitePagerAdapter(Context context, List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // With 0 or 1 views the count is the real size, so the pager cannot scroll; otherwise the
        // range is effectively unbounded.
        return views.size() <= 1 ? views.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 views, position 7 uses view 7 % 3 = 1.
        T view = views.get(position % views.size());
        // With few views the pager can request a view that is still attached for another position,
        // so it is detached first; addView would otherwise reject a child that has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        shownAt.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view is removed only if it still belongs to this position. With 2 views, position 3
        // can take view 1 before position 1 is destroyed, and that later destroy must leave it in
        // place.
        Integer current = shownAt.get(object);
        if (current != null && current == position) {
            container.removeView((View) object);
            shownAt.remove(object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
