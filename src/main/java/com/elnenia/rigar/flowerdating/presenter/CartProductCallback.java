/*
 * Handles the server's reply to a cart request that CartPresenter made for one Cart. The HTTP
 * layer calls onResponse with the parsed HttpBasic, which is cast and passed to onCartResult, or
 * calls onError when the request fails. Both paths hide the loading indicator first.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class CartProductCallback extends BasicCallBack {

	final CartPresenter controller;
	final Cart cart;
	
	CartProductCallback(CartPresenter controller,Cart cart) {
		this.controller = controller;
		this.cart = cart;
	}

	/**
	 * Code 0 counts as success and shows the Cart this callback was built with, not data from the
	 * reply. Any other code shows the server's info text as a toast.
	 */
	public void onCartResult(HttpBasic<String> basic) {
		this.controller.view.hideLoading();
		if (basic.getCode() == 0){
			this.controller.view.showCartItem(cart);
		}
		else
			this.controller.view.showToast(basic.getInfo());
	}

	@Override
	public void onError(Request request, Exception e) {
		this.controller.view.hideLoading();
		// Host-lookup and connection failures go to the error view wrapped by AppException.io.
		// Other exceptions only show their message.
		if (e instanceof UnknownHostException || e instanceof ConnectException)
			this.controller.view.showError(AppException.io(e));
		else 
			this.controller.view.showToast(e.getMessage());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {

		// The cast checks only that the object is an HttpBasic at runtime. The String type
		// argument is never verified.
		onCartResult((HttpBasic<String>)t);

	}

}
