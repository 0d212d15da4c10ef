/*
 * Handles the reply to deleting an order from the list screen. Unlike the other order callbacks
 * here, it extends BasicCallBack and onResponse receives the whole HttpBasic<String> wrapper.
 * Success is therefore judged in this class by the wrapper's code rather than during parsing.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class OrderDeleteCallback extends BasicCallBack {

    final OrderListPresenter presenter;

    OrderDeleteCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Code 0 shows a toast and asks the view to reload its orders, without calling hideLoading
     * itself. Any other code shows the server's info and hides loading.
     */
    public void onDeleted(HttpBasic<String> basic) {
        if (basic.getCode() == 0) {
            presenter.view.showToast("删除成功");
            presenter.view.reloadOrders();
        } else {
            presenter.view.showToast(basic.getInfo());
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        presenter.view.hideLoading();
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
        onDeleted((HttpBasic<String>) response);
    }

}
