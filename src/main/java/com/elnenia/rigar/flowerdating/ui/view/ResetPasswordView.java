package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;

/**
 * Reset password screen: supplies phone and code, and starts or stops a countdown.
 */
public interface ResetPasswordView {
    void showToast(String msg);

    void startCountdown();

    void showError(AppException error);

    void onBack();

    void stopCountdown();

    String getCode();

    String getPhone();

    void onSubmit();
}
