/*
 * Presenter-facing contract. The getters read the phone and password, the set*Error methods mark
 * fields, setRequesting and restoreLoginButton cover request state, and saveLogin stores the user
 * with the token.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.entity.User;

/**
 * Login screen built on BaseView: login with a password or an SMS code.
 */
public interface LoginView extends BaseView {
    void saveLogin(User user, String token);

    void setPhoneNumber(String phone);

    void setCodeSent(boolean sent);

    void setPasswordError(String error);

    void setRequesting(boolean requesting);

    void setPhoneError(String error);

    String getPhone();

    String getPassword();

    void restoreLoginButton();

    void startCountdown();

    void showLoginSuccess();
}
