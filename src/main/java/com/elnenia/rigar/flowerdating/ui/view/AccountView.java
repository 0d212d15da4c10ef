/*
 * Contract between the account screen and its presenter. Getters return the form input, device
 * details and the user, and getMode gives an int the presenter can branch on. The other methods
 * drive the loading dialog, error and toast messages, the verification-code countdown and
 * navigation back to login.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.User;

/**
 * Register, forgot password and change password screen: the form fields, the progress dialog and
 * the code countdown.
 */
public interface AccountView {
    void setVerifiedPhone(String phone);

    void startCountdown();

    void backToLogin();

    String getDeviceModel();

    String getPhone();

    String getDeviceNumber();

    User getUser();

    void finishPage();

    void hideLoading();

    void showError(AppException error);

    int getMode();

    String getPassword();

    String getConfirmPassword();

    void setCodeSending(boolean sending);

    String getVerifyCode();

    void showToast(String msg);

    void showLoading();
}
