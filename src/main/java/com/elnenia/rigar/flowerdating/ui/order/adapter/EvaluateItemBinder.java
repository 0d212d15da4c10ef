/*
 * Copies one Evaluate's user name, point and text from the adapter's shared evaluates list into
 * the three text views of a comment row.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

/**
 * Fills one evaluation row. bindListeners attaches nothing, so the rows have no click handling.
 */
class EvaluateItemBinder implements ItemBinder {

    final EvaluateListAdapter adapter;
    final ItemHolder holder;

    EvaluateItemBinder(EvaluateListAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindListeners(int position) {

    }

    @Override
    public void bindData(int position) {
        // position indexes adapter.evaluates directly and is re-read for each field, so it must be
        // below that list's size.
        TextView user = holder.findView(R.id.item_store_detail_commend_user);
        user.setText(adapter.evaluates.get(position).getUserName());
        TextView mark = holder.findView(R.id.item_store_detail_commend_mark);
        // Concatenating with an empty string turns the point into text, so a point of 4 shows as
        // 4.
        mark.setText("" + adapter.evaluates.get(position).getPoint());
        TextView detail = holder.findView(R.id.item_store_detail_commend_content);
        detail.setText(adapter.evaluates.get(position).getEvaluate());
    }
}
