/*
 * Handles the reply to a request for one order's details. parseNetworkResponse turns the body into
 * an Order or an exception according to the HttpBasic code. onResponse checks that the order
 * carries its detail, address and shop before handing it to the view, and onError reports the
 * failure and closes the screen. OrderPresenter.loadOrderDetail builds a new instance for each
 * request, including the reloads started by the confirm, cancel and refund callbacks.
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

class OrderDetailCallback extends Callback {

    final OrderPresenter presenter;

    OrderDetailCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Success is code 0 only. -2 raises LoginException and everything else raises IOException,
     * with the server's info as its message.
     */
    public Order parseOrder(Response response) throws LoginException, IOException {
        String body = response.body().string();
        HttpBasic<Order> basic = GsonUtils.parseJson(body, new OrderDetailTypeToken(this).getType());
        if (basic.getCode() == 0) {
            return basic.getData();
        } else if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        } else {
            throw new IOException(basic.getInfo());
        }
    }

    /**
     * Expects a non-null order. If any of the three parts is null, it shows a toast and closes the
     * screen through finishPage.
     */
    public void showOrder(Order order) {
        // All three parts must be present for the view to render; one missing part, e.g. a null
        // shop, is enough to reject the whole order.
        if (order.getDetail() == null || order.getAddress() == null || order.getShop() == null) {
            presenter.view.showToast("订单数据异常");
            presenter.view.hideProgress();
            presenter.view.finishPage();
        } else {
            presenter.view.showOrder(order);
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // Progress is hidden first and finishPage runs last on every error path, so the screen
        // closes after the message.
        presenter.view.hideProgress();
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
        } else {
            presenter.view.showToast(e.getMessage());
        }
        presenter.view.finishPage();
    }

    @Override
    public void onResponse(Object response) {
        showOrder((Order) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrder(response);
    }

}
