/*
 * This is the positive button of the receipt dialog. It closes the dialog and then asks the order
 * detail presenter to confirm receipt of the order.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

class ReceiptDialogPositiveListener implements View.OnClickListener{

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    ReceiptDialogPositiveListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.presenter.confirmReceipt();
    }
}
