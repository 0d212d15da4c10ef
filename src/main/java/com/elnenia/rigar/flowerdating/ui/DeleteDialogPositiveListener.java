/*
 * This is the positive button of the delete dialog. It removes the order from the activity's list,
 * tells the adapter which position went, closes the dialog and asks the presenter to delete.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

class DeleteDialogPositiveListener implements View.OnClickListener {

    final OrderListActivity activity;
    final Order order;
    final DialogBuilder dialog;

    DeleteDialogPositiveListener(OrderListActivity activity, Order order, DialogBuilder dialogBuilder){
        this.activity=activity;
        this.order=order;
        dialog=dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        int index=activity.orders.indexOf(order);
        // An order that is no longer in the list gives -1, and then the click does nothing, so the
        // dialog stays open.
        if(index!=-1){
            activity.orders.remove(index);
            activity.recyclerView.getAdapter().notifyItemRemoved(index);
            dialog.dismiss();
            activity.presenter.deleteOrder();
        }
    }
}
