/*
 * Handles taps on an order row's action button. It reads the row's Order from the holder tag,
 * then, by the order's status, opens either the payment screen or the comment screen.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.CommentActivity;
import com.elnenia.rigar.flowerdating.ui.PayActivity;

import java.text.DecimalFormat;

class ButtonClickListener implements View.OnClickListener{

    final OrderItemBinder binder;

    ButtonClickListener(OrderItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // The order is read from the holder tag when the click happens, not captured at bind time.
        // A recycled row therefore acts on whatever order OrderListAdapter.bindHolder last tagged
        // it with.
        Order order=(Order)binder.holder.getTag(R.id.item_order_list_delete);
        // Only statuses 1 and 5 start a screen. Any other status does nothing here, including 2
        // and 3, whose button still shows a label.
        switch (order.getStatus()) {
            case 1: // 付款
                Intent i = new Intent(binder.adapter.context, PayActivity.class);
                i.putExtra("orderName", order.getDetail().getProductName());
                i.putExtra("orderPicUrl", order.getDetail().getProductPic());
                // The price sent is the goods total plus carriage, formatted to two decimals; for
                // example, 12.5 plus 8 is sent as the string 20.50.
                double _temp=order.getTotalPrice().doubleValue() + order.getCarriagePrice().doubleValue();
                DecimalFormat format = new DecimalFormat("######0.00");
                i.putExtra("orderPrice",format.format(_temp));
                i.putExtra("orderNum",order.getDetail().getNums());
                i.putExtra("orderId", "" + order.getId());
                binder.adapter.context.startActivity(i);
                break;
            case 5: // 评论
                Intent ic = new Intent(binder.adapter.context, CommentActivity.class);
                ic.putExtra("orderId", ""+order.getId());
                binder.adapter.context.startActivity(ic);
                break;
            default:
                break;
        }
    }
}
