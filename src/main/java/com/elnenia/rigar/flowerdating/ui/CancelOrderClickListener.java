/*
 * Closes the refund confirmation dialog before calling the presenter's refundOrder. The dialog is
 * gone whatever the request does next.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * 退款对话框的确定：申请退款
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final DialogBuilder dialog;

    CancelOrderClickListener(OrderDetailActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.presenter.refundOrder();
    }
}
