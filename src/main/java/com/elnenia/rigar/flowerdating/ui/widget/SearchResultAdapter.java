/*
 * Binds suggestion AddressItems into the popup list. Each row shows the address and its detail
 * address, which the detail lookup fills in before the list is refreshed. Tapping a row's parent
 * view passes that item to LocationSelector.select through SearchResultClickListener. The data
 * list is the selector's shared localSearch.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

import java.util.List;

class SearchResultAdapter extends HolderListAdapter<AddressItem> {
    final LocationSelector selector;

    SearchResultAdapter(LocationSelector selector, Context context, List<AddressItem> data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
        this.selector = selector;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AddressItem item) {
        holder.setText(R.id.item_location_dialog_address, item.getAddress());
        holder.setText(R.id.item_location_dialog_address_detail, item.getDetailAddress());
        holder.setOnClick(R.id.item_location_dialog_parent, new SearchResultClickListener(this, item));
    }
}
