/*
 * Processes the reply to an order comment submitted by OrderCommentPresenter. parseNetworkResponse
 * reads the body into HttpBasic<Order> through CommentSubmitTypeToken and turns the code into
 * either an Order or an exception. The HTTP layer then hands the Order to onResponse or the
 * exception to onError. Every outcome hides progress and closes the page through the presenter's
 * view.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

class CommentSubmitCallback extends Callback {

	final OrderCommentPresenter presenter;

	CommentSubmitCallback(OrderCommentPresenter presenter) {
		this.presenter = presenter;
	}
	
	@SuppressWarnings("unchecked")
	public Order parseOrder(Response response) throws LoginException, IOException
	{
		// The body is read once as a string, and an OkHttp response body cannot be read a second
		// time.
		String json = response.body().string();
		TypeToken<HttpBasic<Order>> token = new CommentSubmitTypeToken(this);
		HttpBasic<Order> basic = GsonUtils.parseJson(json, token.getType());
		
		// Code 0 returns the order. Code -2 throws LoginException, and any other code throws
		// IOException, both carrying the server text. For example, code 1 with info "x" reaches
		// onError as IOException("x").
		if(basic.getCode() == 0)
		{
			return basic.getData();
		}
		if(basic.getCode() == -2)
		{
			throw new LoginException(basic.getInfo());
		}
		throw new IOException(basic.getInfo());
	}

	/**
	 * The order argument is not read. Success only hides progress, shows a confirmation toast and
	 * closes the page.
	 */
	public void onCommentSubmitted(Order order) {
		this.presenter.view.hideProgress();	
		this.presenter.view.showToast("提交成功");
		this.presenter.view.finishPage();
	}

	@Override
	public void onError(Request request, Exception e) {

		this.presenter.view.hideProgress();		
		// Network failures show the error view. A LoginException sends the user to login with a
		// notice that the account signed in elsewhere. Anything else shows the exception message.
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			this.presenter.view.showError(AppException.io(e));
		} else if (e instanceof LoginException) {
			this.presenter.view.navigateToLogin();
			this.presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
			this.presenter.view.finishPage();
		} else {
			this.presenter.view.showToast(e.getMessage());
		}
		// This finishPage runs after every branch, so the page closes after network errors and
		// message toasts as well.
		this.presenter.view.finishPage();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {

		// The cast matches the Order returned by parseOrder through parseNetworkResponse.
		onCommentSubmitted((Order)t);

	}

	@SuppressWarnings("unchecked")
	@Override
	public Object parseNetworkResponse(Response response) throws LoginException, IOException {
		
		return parseOrder(response);
	}

}
