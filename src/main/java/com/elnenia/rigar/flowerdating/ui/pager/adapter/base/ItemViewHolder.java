/*
 * Row view holder that caches child views by id in a SparseArray, which is created on the first
 * lookup. Its chainable setters for click listener, tag and text all go through findView.
 */
package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = ItemViewHolder.class.getSimpleName();
    private SparseArray<View> views = null;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder setOnClick(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    public ItemViewHolder setTag(int id, Object obj) {
        findView(id).setTag(obj);
        return this;
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    public ItemViewHolder setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    // Looks up a child view once and caches it by id; returns null if the item has no such view.
    public <T extends View> T findView(int id) {
        if (views == null) {
            views = new SparseArray<View>();
        }
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            } else {
                return null;
            }
        }
        // Unchecked cast: T is inferred at the call site, so the wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public Object getTag(int id) {
        return findView(id).getTag();
    }
}
