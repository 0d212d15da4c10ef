/*
 * Screen contract for one order found by getOrderId, covering progress, errors, toasts, closing
 * and navigation to login.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Order;

public interface OrderActionView {
    void showOrder(Order order);

    void showProgress();

    void showError(AppException error);

    String getOrderId();

    void hideProgress();

    void finishPage();

    void navigateToLogin();

    void showToast(String msg);
}
