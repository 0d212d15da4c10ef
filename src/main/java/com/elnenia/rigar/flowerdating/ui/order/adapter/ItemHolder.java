/*
 * Row holder that also records the data index it was last bound to, which
 * HeaderFooterAdapter.bindHolder sets.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

public class ItemHolder extends ItemViewHolder {

    private int position;

    public ItemHolder(View item) {
        super(item);
    }

    protected void setPosition(int position) {
        this.position = position;
    }
}
