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
 * Handles the reply to an order detail request for PaymentPresenter.
 */
class OrderDetailCallback2 extends Callback {
    final PaymentPresenter presenter;

    OrderDetailCallback2(PaymentPresenter paramPaymentPresenter) {
        this.presenter = paramPaymentPresenter;
    }

    /**
     * Code 0 yields the order. Code -2 becomes LoginException, which onError handles by clearing
     * login state. Anything else becomes IOException with the server's info text.
     */
    public Order parseOrderDetail(Response paramResponse) throws LoginException, IOException {
        HttpBasic localHttpBasic = (HttpBasic) GsonUtils.parseJson(paramResponse.body().string(), new OrderDetailTypeToken2(this).getType());
        if (localHttpBasic.getCode() == 0) {
            return (Order) localHttpBasic.getData();
        }
        if (localHttpBasic.getCode() == -2) {
            throw new LoginException(localHttpBasic.getInfo());
        }
        throw new IOException(localHttpBasic.getInfo());
    }

    public void handleOrderDetail(Order paramOrder) {
        this.presenter.view.hideProgress();
        // An order lacking detail, address or shop is reported as bad data and showDetail is not
        // called. Progress is already hidden in both cases.
        if ((paramOrder.getDetail() == null) || (paramOrder.getAddress() == null) || (paramOrder.getShop() == null)) {
            this.presenter.view.showToast("订单数据异常");
            return;
        }
        this.presenter.view.showDetail();
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        this.presenter.view.hideProgress();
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
        handleOrderDetail((Order) paramObject);
    }

    @Override
    public Object parseNetworkResponse(Response paramResponse) throws LoginException, IOException {
        return parseOrderDetail(paramResponse);
    }
}
