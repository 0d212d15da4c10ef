/*
 * This is the positive button of the cancel dialog. It closes the dialog, then asks the order
 * detail screen's presenter to cancel the order.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

class CancelDialogPositiveListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    CancelDialogPositiveListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.presenter.cancelOrder();
    }
}
