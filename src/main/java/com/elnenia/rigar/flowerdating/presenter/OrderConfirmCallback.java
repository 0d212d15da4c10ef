/*
 * Handles the server reply to confirming receipt of an order. The body is parsed into an HttpBasic
 * wrapper of an Order, and its code picks success, a LoginException or an IOException. Success
 * reloads the order details through the presenter; failures hide progress, report the error and
 * close the screen. Only the presenter reference is held.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

class OrderConfirmCallback extends Callback {

    final OrderPresenter presenter;

    OrderConfirmCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Code 0 returns data. -2 throws LoginException and every other code IOException, each with
     * the server's info message, so onError can tell a login failure from other failures.
     */
    public Order parseOrder(Response response) throws LoginException, IOException {
        String body = response.body().string();
        HttpBasic<Order> basic = GsonUtils.parseJson(body, new OrderConfirmTypeToken(this).getType());
        if (basic.getCode() == 0) {
            return basic.getData();
        } else if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        } else {
            throw new IOException(basic.getInfo());
        }
    }

    /**
     * The confirmation reply is not displayed; loadOrderDetail fetches the order again so the page
     * reflects its new state.
     */
    public void onConfirmed(Order order) {
        presenter.loadOrderDetail();//重新获取一次订单详情
        presenter.view.hideProgress();
    }

    @Override
    public void onError(Request request, Exception e) {
        // finishPage runs before any message here, and runs again on a login failure.
        presenter.view.finishPage();
        presenter.view.hideProgress();
        // Host lookup and connection failures go through AppException.io; all other non-login
        // errors show their message as a toast.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            presenter.view.finishPage();
        } else {
            presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        onConfirmed((Order) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrder(response);
    }

}
