/*
 * Starts payment steps for an order. submitPayment sends the chosen pay type through
 * OrderApi.setPayType with an OrderActionCallback, and queryPayment calls OrderApi.payOrder with a
 * PayConfirmCallback. Both read the order id from the view and show progress before the request.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.ui.view.OrderPayView;

public class PaymentPresenter {

    OrderPayView view;

    public PaymentPresenter(OrderPayView view) {
        this.view = view;
    }

    public void submitPayment() {
        int payType = view.getPayWay();//获取支付类型
        String _id = view.getOrderId();//获取订单id
        // A pay type of 0 means none was chosen, and it is checked before the id. For example, 2
        // with a non-empty id is sent as the string "2".
        if (payType == 0) {
            view.showToast("请选择支付类型");
        } else if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
        } else {
            view.showProgress();
            final OrderActionCallback callback = new OrderActionCallback(PaymentPresenter.this,payType);
            try {
                OrderApi.setPayType(callback, _id,""+payType);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast("登录异常");
            }
        }
    }

    /**
     * The order id comes from getOrderId. If starting the request fails, that is logged and
     * shown as a login toast.
     */
    public void queryPayment() {
        String _id = view.getOrderId();//获取订单id
        view.showProgress();
        final PayConfirmCallback callback = new PayConfirmCallback(PaymentPresenter.this);
        try {
            OrderApi.payOrder(callback, _id);
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast("登录异常");
        }

    }
}
