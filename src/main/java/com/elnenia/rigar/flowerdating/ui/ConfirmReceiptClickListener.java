/*
 * Clicking only shows the given dialog. This listener makes no presenter call itself, so any
 * confirmation is left to the dialog's own buttons.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

class ConfirmReceiptClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    ConfirmReceiptClickListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
