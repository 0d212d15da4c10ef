/*
 * Keeps OrderCreatActivity.quantity in step with the quantity widget and updates the buy button's
 * price text.
 */
package com.elnenia.rigar.flowerdating.ui;

import com.elnenia.rigar.flowerdating.ui.widget.OnTextChangeListener;

import java.text.DecimalFormat;

/**
 * 数量变化时记下数量，购买按钮显示 数量 × 单价 + 配送费
 */
class OrderQuantityListener implements OnTextChangeListener {
    final OrderCreatActivity activity;

    OrderQuantityListener(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        activity.quantity = value;
        // Quantity is stored before the null check, so it is kept even before the product has
        // loaded.
        if (activity.product == null) {
            return;
        }
        // Carriage is added once, not per item. For example, 3 × 10.00 + 5.00 gives "35.00",
        // always with two decimals.
        String buyText = new DecimalFormat("######0.00").format(value * activity.product.getPrice().doubleValue()
                + activity.product.getCarriagePrice().doubleValue());
        activity.buyButton.setText("购买：¥" + buyText);
    }
}
