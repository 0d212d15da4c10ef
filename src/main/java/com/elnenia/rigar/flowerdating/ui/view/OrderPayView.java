/*
 * getPayWay returns an int selecting between payWithAlipay and payWithWechat, both of which take
 * the fetched order. showDetail and finishPage end the flow.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Order;

/**
 * Pay screen for one order: the chosen pay way, the Alipay or WeChat payment and the paid order.
 */
public interface OrderPayView {
    void payWithAlipay(Order order);

    int getPayWay();

    String getOrderId();

    void payWithWechat(Order order);

    void navigateToLogin();

    void finishPage();

    void showProgress();

    void showToast(String s);

    void showError(AppException error);

    void hideProgress();

    void showDetail();
}
