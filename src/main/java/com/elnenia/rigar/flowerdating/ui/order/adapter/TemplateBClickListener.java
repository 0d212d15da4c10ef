/*
 * When the buy button is tapped, passes the paragraph at the captured data index to the adapter's
 * fetchProduct.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

class TemplateBClickListener implements View.OnClickListener {
    final TemplateBBinder binder;
    final int position;

    TemplateBClickListener(TemplateBBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        binder.adapter.fetchProduct(binder.adapter.paragraphs.get(position));
    }
}
