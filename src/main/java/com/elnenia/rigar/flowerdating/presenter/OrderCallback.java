/*
 * Reports a submitted order back to the order screen: parseNetworkResponse unwraps
 * HttpBasic<Order> through OrderToken, onResponse hands the Order to handleOrder, and onError
 * handles failures. Code -2 becomes LoginException, which sends the user to login. Every error
 * path hides loading first and ends by closing the page.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.util.Log;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

class OrderCallback extends Callback {

    final ProductOrderPresenter presenter;

    OrderCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public Order parseOrder(Response response) throws LoginException, IOException {
        Type type = new OrderToken(this).getType();
        HttpBasic<Order> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        // A body with code 0 returns its data, while code -2 with info "expired" throws
        // LoginException("expired"). Code 7 throws IOException with its info.
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        }else if(httpBasic.getCode()==-2){
            throw new LoginException(httpBasic.getInfo());
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleOrder(Order result) {
        // hideLoading runs before the order is shown. The order may be null when code 0 carries
        // no data.
        presenter.view.hideLoading();
        presenter.view.showOrder(result);
    }

    @Override
    public void onError(Request request, Exception e) {

        presenter.view.hideLoading();
        // String.valueOf keeps the log call from failing on a null message.
        Log.i("exception",String.valueOf(e.getMessage()));
        if(e instanceof LoginException){
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            presenter.view.finishPage();
        }else if(String.valueOf(e.getMessage()).contains("unreachable")){
            presenter.view.showError(AppException.io(e));
            // Non-login failures also call showOrderFailed before finishPage; login does not.
            presenter.view.showOrderFailed();
            presenter.view.finishPage();
        }
        else {
            presenter.view.showToast(e.getMessage());
            presenter.view.showOrderFailed();
            presenter.view.finishPage();
        }

    }

    @Override
    public void onResponse(Object o) {
        // The cast relies on parseNetworkResponse returning an Order.
        handleOrder((Order) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrder(response);
    }
}
