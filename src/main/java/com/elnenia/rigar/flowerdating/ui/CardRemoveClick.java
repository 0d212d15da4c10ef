/*
 * Removes its own card from the adapter's items and tells the adapter which row went, so only that
 * row animates out.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.entity.PurcharCardEntity;

/**
 * 移除一张购物卡
 */
class CardRemoveClick implements View.OnClickListener {
    final PurchaseCardAdapter adapter;
    final PurcharCardEntity item;

    CardRemoveClick(PurchaseCardAdapter adapter, PurcharCardEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The index is looked up at click time because earlier removals shift rows. -1 means the
        // card is already gone, so a repeated click does nothing.
        int index = adapter.items.indexOf(item);
        if (index != -1) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
