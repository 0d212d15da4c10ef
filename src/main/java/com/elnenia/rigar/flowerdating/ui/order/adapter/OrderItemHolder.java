/*
 * Holder for order rows that adds nothing to ItemHolder beyond its own type.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

class OrderItemHolder extends ItemHolder {

    public OrderItemHolder(View itemView) {
        super(itemView);
    }
}
