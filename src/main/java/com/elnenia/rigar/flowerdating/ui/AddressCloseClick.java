/*
 * Closes OrderCreatActivity's address picker without reading or saving any selection.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 地址选择框的取消
 */
class AddressCloseClick implements View.OnClickListener {
    final OrderCreatActivity activity;

    AddressCloseClick(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressPicker.dismissDialog();
    }
}
