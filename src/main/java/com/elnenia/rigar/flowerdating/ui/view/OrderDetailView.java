package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Order;

/**
 * Order detail screen. It does not extend BaseView, so it declares its own toast and error
 * callbacks.
 */
public interface OrderDetailView {
    void showOrder(Order order);

    String getAddress();

    String getOrderId();

    String getRemark();

    void showContent();

    void hideProgress();

    void onPay();

    void onCancel();

    void showToast(String msg);

    void showError(AppException error);
}
