/*
 * Gives shop rows their own ItemHolder type, adding nothing to it.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

class ShopItemHolder extends ItemHolder {
    public ShopItemHolder(View itemView) {
        super(itemView);
    }
}
