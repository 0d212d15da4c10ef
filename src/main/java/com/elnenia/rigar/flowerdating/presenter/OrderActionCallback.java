/*
 * Turns the server's reply to an order request into a payment step for PaymentPresenter.
 * parseOrder unwraps the body through OrderTypeToken and returns the Order on code 0, raises
 * LoginException on code -2 and IOException for any other code. handleOrder hides the progress
 * indicator and then picks the payment method from the mode given at construction. onError also
 * hides progress first, then sends network failures to showError, a LoginException to the login
 * screen with a toast before finishing the page, and anything else to a toast.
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

class OrderActionCallback extends Callback {
    final int mode;
    final PaymentPresenter presenter;

    OrderActionCallback(PaymentPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    public Order parseOrder(Response response) throws LoginException, IOException {
        HttpBasic<Order> basic = GsonUtils.parseJson(response.body().string(), new OrderTypeToken(this).getType());
        if (basic.getCode() == 0) {
            return basic.getData();
        }
        // Code -2 gets its own exception type so onError can route it to the login screen instead
        // of a plain toast.
        if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        }
        throw new IOException(basic.getInfo());
    }

    public void handleOrder(Order order) {
        this.presenter.view.hideProgress();
        // Mode 1 starts Alipay and mode 2 WeChat Pay; any other mode only hides the
        // progress indicator.
        if (this.mode == 1) {
            this.presenter.view.payWithAlipay(order);
        } else if (this.mode == 2) {
            this.presenter.view.payWithWechat(order);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        this.presenter.view.hideProgress();
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            this.presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            this.presenter.view.navigateToLogin();
            this.presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.presenter.view.finishPage();
        } else {
            this.presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleOrder((Order) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrder(response);
    }
}
