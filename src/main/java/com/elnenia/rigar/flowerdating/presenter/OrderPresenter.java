/*
 * Runs the actions of a single order page: loading its details, confirming receipt, cancelling it
 * unpaid and refunding it. Each action shows progress and starts an OrderApi call with its own
 * callback. The confirm, cancel and refund callbacks call loadOrderDetail again on success, so
 * every successful action ends by redisplaying the order. The view is shared by the presenter and
 * all its callbacks.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.ui.view.OrderActionView;

/**
 * Each action reads the order id from the view. An empty id shows a toast and calls finishPage
 * without sending any request.
 */
public class OrderPresenter {
    OrderActionView view;

    public OrderPresenter(OrderActionView view) {
        this.view = view;
    }

    /**
     * The action callbacks also call this after a successful confirm, cancel or refund, each time
     * with a new OrderDetailCallback.
     */
    public void loadOrderDetail() {
        String _id = view.getOrderId();//获取订单id
        if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
            view.finishPage();
        } else {
            view.showProgress();
            final OrderDetailCallback callback = new OrderDetailCallback(OrderPresenter.this);
            try {
                // If starting the request throws, the exception is printed and shown as a
                // login-error toast.
                OrderApi.getOrder(callback, _id);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast("登录异常");
            }
        }
    }

    public void confirmReceipt() {
        String _id = view.getOrderId();//获取订单id
        if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
            view.finishPage();
        } else {
            view.showProgress();
            // Confirmation ends in OrderConfirmCallback, which reloads the details on success.
            final OrderConfirmCallback callback = new OrderConfirmCallback(OrderPresenter.this);
            try {
                OrderApi.confirmOrder(callback, _id);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast("登录异常");
            }
        }
    }

    public void cancelOrder() {
        String _id = view.getOrderId();//获取订单id
        if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
            view.finishPage();
        } else {
            view.showProgress();
            final OrderCancelCallback callback = new OrderCancelCallback(OrderPresenter.this);
            try {
                // Cancelling uses the unpaid-order endpoint; refunding below uses cancelOrder with
                // an OrderRefundCallback.
                OrderApi.cancelUnpaidOrder(callback, _id);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast("登录异常");
            }
        }
    }

    public void refundOrder() {
        String _id = view.getOrderId();//获取订单id
        if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
            view.finishPage();
        } else {
            view.showProgress();
            final OrderRefundCallback callback = new OrderRefundCallback(OrderPresenter.this);
            try {
                OrderApi.cancelOrder(callback, _id);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast("登录异常");
            }
        }
    }

}
