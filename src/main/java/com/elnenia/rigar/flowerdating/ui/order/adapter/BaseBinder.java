/*
 * Wraps a plain view, such as a header or footer, in an ItemHolder so the adapter can handle it
 * like any other row; both bind methods do nothing.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

public class BaseBinder implements ItemBinder{
    protected ItemHolder holder;


    protected BaseBinder(View itemView) {
        holder=new ItemHolder(itemView);
    }
    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindData(int position) {

    }

    @Override
    public void bindListeners(int position) {

    }
}
