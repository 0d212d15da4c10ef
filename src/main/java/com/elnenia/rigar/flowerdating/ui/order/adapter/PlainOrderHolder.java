package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

/**
 * Holder with no state of its own; it only passes the row view to ItemHolder.
 */
class PlainOrderHolder extends ItemHolder {

    public PlainOrderHolder(View itemView) {
        super(itemView);
    }
}
