/*
 * Turns the server's reply to a payment confirmation into an Order and reports it to
 * PaymentPresenter's view. The HTTP layer calls parseNetworkResponse, which delegates to
 * parseOrderDetail. A returned order goes through onResponse to handleOrderDetail, and a thrown
 * exception goes to onError. Both endings hide progress before anything else.
 */
package com.elnenia.rigar.flowerdating.presenter;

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

/**
 * Handles the reply to PaymentPresenter's payment confirmation, which carries the paid order.
 */
class PayConfirmCallback extends Callback {
    final PaymentPresenter presenter;

    PayConfirmCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Code 0 yields the order. Code -2 becomes LoginException, which onError handles by clearing
     * login state. Anything else becomes IOException with the server's info text.
     */
    public Order parseOrderDetail(Response response) throws LoginException, IOException {
        // The type comes from PayConfirmTypeToken, so Gson builds the Order inside the envelope.
        // string() consumes the body, so it cannot be read again afterwards.
        HttpBasic<Order> basic = GsonUtils.parseJson(response.body().string(), new PayConfirmTypeToken(this).getType());
        if (basic.getCode() == 0) {
            return basic.getData();
        }
        if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        }
        throw new IOException(basic.getInfo());
    }

    public void handleOrderDetail(Order order) {
        this.presenter.view.hideProgress();
        // An order lacking detail, address or shop is reported as bad data and showDetail is not
        // called. Progress is already hidden in both cases.
        if (order.getDetail() == null || order.getAddress() == null || order.getShop() == null) {
            this.presenter.view.showToast("订单数据异常");
            return;
        }
        // showDetail takes no argument, so the order checked above is not passed to the view from
        // here.
        this.presenter.view.showDetail();
    }

    @Override
    public void onError(Request request, Exception e) {
        this.presenter.view.hideProgress();
        // Unknown-host and connection failures show the error view through AppException.io, not a
        // toast.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            this.presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            // After a LoginException the user is sent to login and this page closes. Network
            // errors and other messages leave the page open.
            this.presenter.view.navigateToLogin();
            this.presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.presenter.view.finishPage();
        } else {
            this.presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast matches the Order that parseNetworkResponse returns, so a successful parse
        // always arrives here as an Order.
        handleOrderDetail((Order) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrderDetail(response);
    }
}
