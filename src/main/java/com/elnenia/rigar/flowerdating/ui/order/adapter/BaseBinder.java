package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.Selectable;

/**
 * Binder for header and footer rows. It wraps a fixed view and binds nothing, because these rows
 * carry no data.
 */
public class BaseBinder implements Selectable{
    protected ItemHolder holder;


    protected BaseBinder(View itemView) {
        holder=new ItemHolder(itemView);
    }
    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void setSelected(int position) {

    }

    @Override
    public void remove(int position) {

    }
}
