/*
 * Fetches one page of cart items for CartPresenter. parseNetworkResponse turns the HTTP response
 * into a list through parseCarts, and onResponse passes that list to handleCarts, which stores it
 * on the presenter and posts a message code to the presenter's handler. Failures arrive in
 * onError, which hides the loading indicator before reporting them.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Loads one page of cart items for CartPresenter. page is only ever compared with 1, which
 * picks the message code sent to the presenter's handler.
 */
class CartCallback extends Callback {
    final CartPresenter owner;
    final int page;

    CartCallback(CartPresenter cartPresenter, int page) {
        super();
        this.owner = cartPresenter;
        this.page = page;
    }

    /**
     * Reads the body once as text and parses it as HttpBasic holding an HttpPage of carts: code 0
     * yields the list, -2 throws LoginException and any other code throws IOException with the
     * server's info text.
     */
    public List<Cart> parseCarts(Response response) throws LoginException, IOException {
        String str = response.body().string();
        HttpBasic httpBasic = GsonUtils.parseJson(str, new CartListTypeToken(this).getType());
        if (httpBasic.getCode() == 0) {
            // The total count reaches the view before the list is returned, so it is set even when
            // the page is empty.
            this.owner.view.setTotalCount(((HttpPage) httpBasic.getData()).getTotalCount());
            return (List) ((HttpPage) httpBasic.getData()).getList();
        } else if (httpBasic.getCode() == -2) {
            throw new LoginException(httpBasic.getInfo());
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    /**
     * page == 1 always sends message 4, empty list or not. Otherwise a null or empty list sends
     * 3 and a non-empty one sends 1. The list is stored on the presenter first, even when it is
     * null.
     */
    public void handleCarts(List<Cart> list) {
        int i = 4;
        this.owner.cartItems = list;
        this.owner.view.hideLoading();
        if (list == null || list.size() == 0) {
            if (this.page == 1) {
                i = 4;
            } else {
                i = 3;
            }
            this.owner.handler.sendEmptyMessage(i);
            return;
        }
        if (this.page != 1) {
            i = 1;
        }
        this.owner.handler.sendEmptyMessage(i);
    }

    @Override
    public void onError(Request request, Exception exception) {
        this.owner.view.hideLoading();
        // Unknown host and refused connection become an I/O error on the view. A LoginException,
        // which parseCarts throws for code -2, sends the user to login, toasts that the account
        // signed in on another device, and closes the page.
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else if (exception instanceof LoginException) {
            this.owner.view.navigateToLogin();
            this.owner.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.owner.view.finishPage();
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleCarts((List) obj);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseCarts(response);
    }
}
