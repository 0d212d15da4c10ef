/*
 * Contract between the comment screen and its presenter. The order id, score and content all come
 * back as strings, showOrder displays the order, and the rest drive progress, messages, login and
 * closing.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Order;

/**
 * Comment screen for one order. It does not extend BaseView, so it declares its own toast and error
 * callbacks.
 */
public interface CommentView {
    void showOrder(Order order);

    String getContent();

    String getOrderId();

    String getScore();

    void showProgress();

    void hideProgress();

    void finishPage();

    void navigateToLogin();

    void showToast(String msg);

    void showError(AppException error);
}
