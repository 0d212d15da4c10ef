/*
 * RecyclerView adapter over a list that inflates one layout for every row and leaves binding to
 * subclasses. onCreateViewHolder goes through createHolder, and onBindViewHolder goes through
 * bindHolder to bindItem with the item at that position.
 */
package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class HolderListAdapter<T> extends BaseHolderAdapter {
    /**
     * Stored as given, not copied, and getItemCount reads its size on every call, so edits to this
     * list need a notify call before the view reflects them.
     */
    public List<T> items;
    public Context context;
    protected LayoutInflater inflater;

    private int layoutId;

    public HolderListAdapter(Context context, List<T> items, int layoutId) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

        this.layoutId = layoutId;
    }

    public abstract void bindItem(ItemViewHolder holder, T t);

    public ItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only to supply layout params.
        return new ItemViewHolder(inflater.inflate(layoutId, viewGroup, false));
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

}
