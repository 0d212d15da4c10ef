/*
 * Handles the reply to an SMS code request. Code 0 marks the code as sent, shows the phone number
 * kept from the request and starts the countdown; other codes show the server info in a toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

@SuppressWarnings("rawtypes")
class SmsCodeCallback extends BasicCallBack {

	final LoginPresenter presenter;
	/**
	 * The number validated before the request, kept so the view shows the one the code was sent
	 * to.
	 */
	final String phone;

	SmsCodeCallback(LoginPresenter presenter, String phone) {
		this.presenter = presenter;
		this.phone = phone;
	}

	public void onSmsSent(HttpBasic basic) {
		if (basic.getCode() == 0) {
			this.presenter.view.setCodeSent(true);
			this.presenter.view.setPhoneNumber(phone);
			this.presenter.view.startCountdown();
		} else {
			this.presenter.view.showToast(basic.getInfo());
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		// This request set no loading state, so errors are only reported.
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			this.presenter.view.showError(AppException.io(e));
		} else {
			this.presenter.view.showToast(e.getMessage());
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {

		onSmsSent((HttpBasic) t);
	}

}
