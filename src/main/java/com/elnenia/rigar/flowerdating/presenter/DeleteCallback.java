/*
 * Reacts to a cart delete request for CartPresenter. onResponse casts the parsed HttpBasic<String>
 * and passes it to onDeleteResult. onError hides the loading indicator, then sorts failures into
 * network errors, a forced re-login or a toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class DeleteCallback extends BasicCallBack {

	final CartPresenter controller;

	DeleteCallback(CartPresenter controller) {
		this.controller = controller;
	}

	public void onDeleteResult(HttpBasic<String> basic) {
		// Code 0 toasts and asks the view to reload the cart without hiding the loading indicator
		// here. A non-zero code shows the server info and hides it.
		if (basic.getCode() == 0) {
			controller.view.showToast("删除成功");
			controller.view.refreshCart();
		} else {
			this.controller.view.showToast(basic.getInfo());
			this.controller.view.hideLoading();
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		this.controller.view.hideLoading();
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			this.controller.view.showError(AppException.io(e));
		} else if (e instanceof LoginException) {
			this.controller.view.navigateToLogin();
			this.controller.view.showToast("您的账号在其他设备登陆，请重新登陆！");
			this.controller.view.finishPage();
		} else {
			this.controller.view.showToast(e.getMessage());
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {
		onDeleteResult((HttpBasic<String>) t);

	}

}
