package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * Only opens the cancel confirmation dialog; the order is cancelled from its positive button.
 */
class CancelButtonClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    CancelButtonClickListener(OrderDetailActivity activity,DialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
