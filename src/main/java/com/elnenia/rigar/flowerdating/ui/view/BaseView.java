/*
 * Common screen contract for a loading indicator, toasts and error display.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showError(AppException error);
}
