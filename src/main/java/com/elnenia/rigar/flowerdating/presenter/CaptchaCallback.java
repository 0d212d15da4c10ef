package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Handles the reply to a send-SMS-code request.
 */
class CaptchaCallback extends BasicCallBack {
    final AccountPresenter presenter;

    CaptchaCallback(AccountPresenter paramAccount) {
        this.presenter = paramAccount;
    }

    public void handleCaptchaResult(HttpBasic paramHttpBasic) {
        // On code 0, setCodeSending(true) and startCountdown run. Any other code shows the
        // server's info.
        if (paramHttpBasic.getCode() == 0) {
            this.presenter.view.setCodeSending(true);
            this.presenter.view.startCountdown();
            return;
        }
        this.presenter.view.showToast(paramHttpBasic.getInfo());
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        // Network failures go to the error view. Other errors show their message as a toast.
        if (((paramException instanceof UnknownHostException)) || ((paramException instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(paramException));
            return;
        }
        this.presenter.view.showToast(paramException.getMessage());
    }

    @Override
    public void onResponse(Object paramObject) {
        handleCaptchaResult((HttpBasic) paramObject);
    }
}
