/*
 * Forwards a tap on a row's delete icon to the adapter's ItemActionCallback, passing the Order
 * that OrderListAdapter stored in the holder tag.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Order;

class DeleteClickListener implements View.OnClickListener{

    final OrderItemBinder binder;

    DeleteClickListener(OrderItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Order order=(Order)binder.holder.getTag(R.id.item_order_list_delete); //删除订单
        // deleteListener stays null until OrderListAdapter.setDeleteListener has been called.
        binder.adapter.deleteListener.onItemDelete(order);
    }
}
