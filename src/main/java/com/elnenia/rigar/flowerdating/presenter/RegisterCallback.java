package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Handles the registration reply.
 */
class RegisterCallback extends BasicCallBack {
    final AccountPresenter presenter;

    RegisterCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleRegisterResult(HttpBasic<String> basic) {
        // hideLoading runs on success, failure and error alike, matching the showLoading call made
        // before the request.
        this.presenter.view.hideLoading();
        // Code 0 shows success and calls backToLogin; any other code shows the server's info.
        if (basic.getCode() == 0) {
            this.presenter.view.showToast("注册成功");
            this.presenter.view.backToLogin();
            return;
        }
        this.presenter.view.showToast(basic.getInfo());
    }

    @Override
    public void onError(Request request, Exception e) {
        this.presenter.view.hideLoading();
        if (((e instanceof UnknownHostException)) || ((e instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(e));
            return;
        }
        this.presenter.view.showToast(e.getMessage());
    }

    @Override
    public void onResponse(Object t) {
        handleRegisterResult((HttpBasic) t);
    }
}
