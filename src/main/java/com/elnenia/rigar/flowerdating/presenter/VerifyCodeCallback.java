/*
 * Handles the reply to an SMS code check sent by AccountPresenter.checkSmsCode. On code 0 it
 * records the verified phone and then continues by the mode captured at request time: 2 registers,
 * 1 resets the password, 3 checks the current account first, and other modes stop there. A
 * non-zero code shows the server's info. Unknown-host and connect failures go to showError, and
 * other exceptions go to a toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class VerifyCodeCallback extends BasicCallBack {
    final AccountPresenter presenter;
    /**
     * The number that was checked, captured at request time rather than read again from the view.
     */
    final String phone;
    final int type;

    VerifyCodeCallback(AccountPresenter presenter, String phone, int type) {
        this.presenter = presenter;
        this.phone = phone;
        this.type = type;
    }

    public void handleVerifyResult(HttpBasic basic) {
        if (basic.getCode() == 0) {
            // On success the captured phone is kept as the account.
            this.presenter.view.setVerifiedPhone(this.phone);
            if (this.type == 2) {
                this.presenter.register();
                return;
            }
            if (this.type == 1) {
                this.presenter.resetPassword();
                return;
            }
            if (this.type == 3) {
                this.presenter.verifyCurrentAccount();
            }
        } else {
            this.presenter.view.showToast(basic.getInfo());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if (((e instanceof UnknownHostException)) || ((e instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(e));
            return;
        }
        this.presenter.view.showToast(e.getMessage());
    }

    @Override
    public void onResponse(Object t) {
        handleVerifyResult((HttpBasic) t);
    }
}
