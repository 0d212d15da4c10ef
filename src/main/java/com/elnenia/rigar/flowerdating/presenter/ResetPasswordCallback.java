package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Handles the password update reply.
 */
class ResetPasswordCallback extends BasicCallBack {
    final AccountPresenter presenter;

    ResetPasswordCallback(AccountPresenter paramAccount) {
        this.presenter = paramAccount;
    }

    public void handleResetResult(HttpBasic<String> paramHttpBasic) {
        // hideLoading runs on success, failure and error alike, matching the showLoading call made
        // before the request.
        this.presenter.view.hideLoading();
        // Code 0 shows success and calls backToLogin; any other code shows the server's info.
        if (paramHttpBasic.getCode() == 0) {
            this.presenter.view.showToast("修改成功");
            this.presenter.view.backToLogin();
            return;
        }
        this.presenter.view.showToast(paramHttpBasic.getInfo());
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        this.presenter.view.hideLoading();
        if (((paramException instanceof UnknownHostException)) || ((paramException instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(paramException));
            return;
        }
        this.presenter.view.showToast(paramException.getMessage());
    }

    @Override
    public void onResponse(Object paramObject) {
        handleResetResult((HttpBasic) paramObject);
    }
}
