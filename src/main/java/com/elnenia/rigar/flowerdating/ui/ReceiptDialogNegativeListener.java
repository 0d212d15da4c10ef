package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * Negative button of the receipt dialog: it only closes the dialog and never touches the order.
 */
class ReceiptDialogNegativeListener implements View.OnClickListener{

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    ReceiptDialogNegativeListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
