/*
 * Shows the DialogBuilder it was given. The same instance is reused on every click, so the dialog
 * keeps whatever buttons and text were set when it was built.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * Only opens a confirmation dialog; the action runs from its positive button.
 */
class ConfirmDialogClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    ConfirmDialogClickListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
