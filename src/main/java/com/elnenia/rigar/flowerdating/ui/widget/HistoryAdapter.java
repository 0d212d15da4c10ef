/*
 * Binds saved Address records into the rows of the history list. Each row shows the address text,
 * and its click target gets a HistoryItemClickListener that carries this adapter and that address.
 * The adapter keeps the owning LocationSelector so the listener can reach the selector's spinner,
 * region list and dialog.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

import java.util.List;

class HistoryAdapter extends HolderListAdapter<Address> {
    final LocationSelector selector;

    HistoryAdapter(LocationSelector selector, Context context, List<Address> data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
        this.selector = selector;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Address item) {
        holder.setText(R.id.com_lv_item_tv, item.getAddress());
        holder.setOnClick(R.id.com_lv_item_ll, new HistoryItemClickListener(this, item));
    }
}
