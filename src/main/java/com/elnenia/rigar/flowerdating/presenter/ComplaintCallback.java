/*
 * Reports the result of a complaint submitted by ComplaintPresenter. onResponse casts the reply to
 * HttpBasic<String> and passes it to onFeedbackSubmitted, while onError sorts failures by
 * exception type. Both paths hide loading on the presenter's view first.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class ComplaintCallback extends BasicCallBack {

	final ComplaintPresenter presenter;

	ComplaintCallback(ComplaintPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * The reply's code is not inspected, so any response that reaches onResponse is shown as a
	 * successful submission.
	 */
	public void onFeedbackSubmitted(HttpBasic<String> basic) {
		this.presenter.view.hideLoading();
		this.presenter.view.showToast("提交成功");
		this.presenter.view.finishPage();
	}

	@Override
	public void onError(Request request, Exception e) {
		this.presenter.view.hideLoading();
		// Host and connection failures show the error view. A LoginException opens login, and any
		// other exception shows its message.
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			this.presenter.view.showError(AppException.io(e));
		} else if (e instanceof LoginException) {
			this.presenter.view.navigateToLogin();
			this.presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
			this.presenter.view.finishPage();
		} else {
			this.presenter.view.showToast(e.getMessage());
		}
		// Closing runs after every branch, so the page leaves even when only a network error or a
		// message is shown.
		this.presenter.view.finishPage();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {
		onFeedbackSubmitted((HttpBasic<String>) t);

	}

}
