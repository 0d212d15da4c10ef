/*
 * Dismisses the DialogBuilder passed in at construction. onClick reads only that dialog, so the
 * held OrderDetailActivity plays no part in the click.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * Negative button of a confirmation dialog: it only closes the dialog and never touches the order.
 */
class DismissDialogClickListener implements View.OnClickListener{

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    DismissDialogClickListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
