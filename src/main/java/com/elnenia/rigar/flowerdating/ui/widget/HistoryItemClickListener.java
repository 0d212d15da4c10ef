/*
 * Handles a tap on a history row. The saved address becomes the selection, the region spinner is
 * rebuilt and set to the address's district, and then the dialog's positive listener is invoked
 * with the positive button. Calling select() first means the selection is already stored when that
 * listener runs.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.entity.Address;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryAdapter instance;
    final Address item;

    HistoryItemClickListener(HistoryAdapter instance, Address item) {
        this.instance = instance;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        instance.selector.select(Address.addressToAddressItem(item));
        CommonUtils.setupSpinner(instance.selector.squareSpinner, instance.selector.squares, instance.context, 0);
        CommonUtils.selectSpinnerItem(instance.selector.squareSpinner, instance.selector.squares, item.getDistrict());
        if (instance.selector.dialog.positiveListener != null)
            instance.selector.dialog.positiveListener.onClick(instance.selector.dialog.getPositiveButton());
    }
}
