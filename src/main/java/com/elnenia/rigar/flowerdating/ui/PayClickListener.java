/*
 * Opens the pay screen for the order held by OrderDetailActivity. The order's name, picture,
 * payable price, quantity and id are passed as intent extras, and the result comes back to the
 * detail activity.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.entity.Order;

import java.text.DecimalFormat;

/**
 * 去付款，带上与订单列表相同的订单信息；付款页关闭后详情页随之关闭
 */
class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Order order = activity.order;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderName", order.getDetail().getProductName());
        intent.putExtra("orderPicUrl", order.getDetail().getProductPic());
        // The payable price is the total plus carriage, formatted with at least one integer digit
        // and exactly two decimals; for example, 12.5 and 8 give "20.50".
        intent.putExtra("orderPrice", new DecimalFormat("######0.00").format(
                order.getTotalPrice().doubleValue() + order.getCarriagePrice().doubleValue()));
        intent.putExtra("orderNum", order.getDetail().getNums());
        // Concatenating with an empty string sends the id as a String extra rather than a number.
        intent.putExtra("orderId", "" + order.getId());
        // Request code 10 is what the detail activity receives back when the pay screen closes.
        activity.startActivityForResult(intent, 10);
    }
}
