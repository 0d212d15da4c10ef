/*
 * Gives cart rows their own ItemHolder type, adding nothing to it.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

class CartItemHolder extends ItemHolder {

    public CartItemHolder(View item) {
        super(item);
    }
}
