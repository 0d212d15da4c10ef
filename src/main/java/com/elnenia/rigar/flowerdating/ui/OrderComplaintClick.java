/*
 * Opens ComplaintActivity for the order shown, passing its orderId and start_sign_order. The menu
 * path in MainNavItemSelectedListener sends start_sign_app without an id.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.view.View;

/**
 * 投诉这个订单
 */
class OrderComplaintClick implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderComplaintClick(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ComplaintActivity.class);
        intent.putExtra("orderId", activity.orderId);
        intent.putExtra("start_sign", "start_sign_order");
        activity.startActivity(intent);
    }
}
