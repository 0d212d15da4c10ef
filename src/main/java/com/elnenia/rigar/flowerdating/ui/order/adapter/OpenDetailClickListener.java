/*
 * Opens OrderDetailActivity when a whole order row is tapped, passing the id of the Order stored
 * in that row's holder tag.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.OrderDetailActivity;

class OpenDetailClickListener implements View.OnClickListener{

    final OrderItemBinder binder;

    OpenDetailClickListener(OrderItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(binder.adapter.context,OrderDetailActivity.class);
        // The id is sent as a String extra under orderId, the same key and form the pay and
        // comment screens receive.
        intent.putExtra("orderId",""+((Order)binder.holder.getTag(R.id.item_order_list_delete)).getId());
        binder.adapter.context.startActivity(intent);
    }
}
