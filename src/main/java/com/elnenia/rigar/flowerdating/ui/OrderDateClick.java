/*
 * Forwards a click on the date field or its icon to OrderCreatActivity.showDatePicker and keeps no
 * state here.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 点击送货日期或其图标打开日期选择
 */
class OrderDateClick implements View.OnClickListener {
    final OrderCreatActivity activity;

    OrderDateClick(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
