/*
 * Reports a tap on a cart row as the index its Cart currently has in the adapter's list.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Cart;

class CartItemClickListener implements View.OnClickListener {
    final CartBinder binder;

    CartItemClickListener(CartBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Cart cart = (Cart) binder.holder.getTag(R.id.item_content_purchase_card_delete);
        // indexOf returns -1 once the tagged Cart is no longer in the list, and then nothing is
        // reported.
        int p = binder.adapter.carts.indexOf(cart);
        if (binder.adapter.listener != null && p != -1){
            binder.adapter.listener.onItemClick(p);
        }
    }
}
