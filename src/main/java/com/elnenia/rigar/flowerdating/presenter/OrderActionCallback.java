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
 * Handles the reply to an order request for PaymentPresenter; mode picks which view method
 * receives the parsed order.
 */
class OrderActionCallback extends Callback {
    final int mode;
    final PaymentPresenter presenter;

    OrderActionCallback(PaymentPresenter paramPaymentPresenter, int paramInt) {
        this.presenter = paramPaymentPresenter;
        this.mode = paramInt;
    }

    /**
     * Code 0 yields the order. Code -2 becomes LoginException so onError can send the user back to
     * login. Any other code becomes IOException carrying the server's info text.
     */
    public Order parseOrder(Response paramResponse) throws LoginException, IOException {
        HttpBasic localHttpBasic = (HttpBasic) GsonUtils.parseJson(paramResponse.body().string(), new OrderTypeToken(this).getType());
        if (localHttpBasic.getCode() == 0) {
            return (Order) localHttpBasic.getData();
        }
        if (localHttpBasic.getCode() == -2) {
            throw new LoginException(localHttpBasic.getInfo());
        }
        throw new IOException(localHttpBasic.getInfo());
    }

    public void handleOrder(Order paramOrder) {
        this.presenter.view.hideProgress();
        // Mode 1 starts Alipay and mode 2 WeChat Pay; any other mode only hides the
        // progress indicator.
        if (this.mode == 1) {
            this.presenter.view.payWithAlipay(paramOrder);
        } else if (this.mode == 2) {
            this.presenter.view.payWithWechat(paramOrder);
        }
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        this.presenter.view.hideProgress();
        // Host lookup and connection failures go to the error view; every other non-login
        // exception only shows its message as a toast.
        if (((paramException instanceof UnknownHostException)) || ((paramException instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(paramException));
        } else if ((paramException instanceof LoginException)) {
            this.presenter.view.navigateToLogin();
            this.presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.presenter.view.finishPage();
        } else {
            this.presenter.view.showToast(paramException.getMessage());
        }
    }

    @Override
    public void onResponse(Object paramObject) {
        handleOrder((Order) paramObject);
    }

    @Override
    public Object parseNetworkResponse(Response paramResponse) throws LoginException, IOException {
        return parseOrder(paramResponse);
    }
}
