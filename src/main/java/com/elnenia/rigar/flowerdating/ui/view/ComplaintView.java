/*
 * Both inputs come back as strings for the presenter to check. Besides loading state, the screen
 * can report errors, send the user to login, or close.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;

/**
 * Complaint screen: supplies the order id and the complaint text, and shows or hides progress.
 */
public interface ComplaintView {
    void showToast(String msg);

    void showLoading();

    void showError(AppException error);

    void navigateToLogin();

    void hideLoading();

    String getContent();

    String getOrderId();

    void finishPage();
}
