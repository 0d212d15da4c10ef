/*
 * Concrete holder type for tweet rows, with a public constructor.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

/**
 * Holder with no state of its own; it only passes the row view to ItemHolder.
 */
class TweetItemHolder extends ItemHolder {

    public TweetItemHolder(View itemView) {
        super(itemView);
    }
}
