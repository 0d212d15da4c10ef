package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 点击送货日期或其图标打开日期选择
 */
class OrderCreatSubmitClick implements View.OnClickListener {
    final OrderCreatActivity activity;

    OrderCreatSubmitClick(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
