package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Cart;

class CartDeleteClickListener implements View.OnClickListener {
    final CartBinder binder;

    CartDeleteClickListener(CartBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Passes the Cart object itself to onItemDelete, not its index. The listener is optional and
        // may be unset.
        Cart cart = (Cart) binder.holder.getTag(R.id.item_content_purchase_card_delete);
        if (binder.adapter.listener != null){
            binder.adapter.listener.onItemDelete(cart);
        }
    }
}
