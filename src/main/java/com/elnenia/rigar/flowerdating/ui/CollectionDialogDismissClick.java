/*
 * Closes the delete confirmation on CollectionActivity without touching cartId or the presenter.
 * onClick reads only the dialog.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

/**
 * 删除收藏对话框的取消
 */
class CollectionDialogDismissClick implements View.OnClickListener {
    final CollectionActivity activity;
    final DialogBuilder dialog;

    CollectionDialogDismissClick(CollectionActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
