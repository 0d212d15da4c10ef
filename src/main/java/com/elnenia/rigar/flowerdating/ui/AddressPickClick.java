/*
 * Copies the picker's selection into the activity's addressItem before closing the dialog, then
 * asks the presenter to save it.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 地址选择框的确定：把选中的地点保存为新地址
 */
class AddressPickClick implements View.OnClickListener {
    final OrderCreatActivity activity;

    AddressPickClick(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressItem = activity.addressPicker.getSelectedAddress();
        activity.addressPicker.dismissDialog();
        // A null selection still overwrites addressItem but skips the save.
        if (activity.addressItem != null) {
            activity.presenter.saveAddressLocation();
        }
    }
}
