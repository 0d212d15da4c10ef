/*
 * This is the negative button of the delete dialog. It only dismisses the dialog and leaves the
 * order list and its adapter untouched.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

class DeleteDialogNegativeListener implements View.OnClickListener {

    final OrderListActivity activity;
    final DialogBuilder dialog;

    DeleteDialogNegativeListener(OrderListActivity activity,DialogBuilder dialogBuilder){
        this.activity=activity;
        dialog=dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
