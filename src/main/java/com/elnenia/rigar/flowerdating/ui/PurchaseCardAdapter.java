/*
 * Fills each purchase card row with the entity's name and price, and wires its delete control to a
 * CardRemoveClick that holds this adapter and the item.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.PurcharCardEntity;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

import java.util.List;

class PurchaseCardAdapter extends HolderListAdapter<PurcharCardEntity>{

    final PurChaseCardActivity activity;

    PurchaseCardAdapter(PurChaseCardActivity activity, Context context, List data, int resource){
        super(context, data, resource);
        this.activity=activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, PurcharCardEntity item) {
        holder.setText(R.id.item_content_purchase_card_item_name, item.getName());
        holder.setText(R.id.item_content_purchase_card_item_price, item.getPrice());
        // A new listener is made on every bind, so a reused row's delete control points at the
        // item now bound to it.
        holder.setOnClick(R.id.item_content_purchase_card_delete, new CardRemoveClick(this, item));
    }
}
