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

    CaptchaCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleCaptchaResult(HttpBasic basic) {
        // On code 0, setCodeSending(true) and startCountdown run. Any other code shows the
        // server's info.
        if (basic.getCode() == 0) {
            this.presenter.view.setCodeSending(true);
            this.presenter.view.startCountdown();
            return;
        }
        this.presenter.view.showToast(basic.getInfo());
    }

    @Override
    public void onError(Request request, Exception e) {
        // Network failures go to the error view. Other errors show their message as a toast.
        if (((e instanceof UnknownHostException)) || ((e instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(e));
            return;
        }
        this.presenter.view.showToast(e.getMessage());
    }

    @Override
    public void onResponse(Object t) {
        handleCaptchaResult((HttpBasic) t);
    }
}
