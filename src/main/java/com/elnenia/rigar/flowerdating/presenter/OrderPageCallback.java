/*
 * Handles one page of the order list for OrderListPresenter. parseOrderPage unwraps an HttpBasic
 * holding an HttpPage, records the total count on the view and returns the list. showOrders then
 * stores that list on the presenter and picks a handler code by page number and emptiness. The
 * page number is fixed at construction, so each request needs its own callback.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class OrderPageCallback extends Callback {

    final OrderListPresenter presenter;
    final int page;

    OrderPageCallback(OrderListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    /**
     * Only code 0 reaches setTotalCount, so a failed reply leaves the previous total. -2 raises
     * LoginException and other codes IOException.
     */
    public List<Order> parseOrderPage(Response response) throws LoginException, IOException {
        String body = response.body().string();
        HttpBasic<HttpPage<List<Order>>> basic = GsonUtils.parseJson(body, new OrderPageTypeToken(this).getType());
        if (basic.getCode() == 0) {
            presenter.view.setTotalCount(basic.getData().getTotalCount());//设置总数
            return basic.getData().getList();
        } else if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        } else {
            throw new IOException(basic.getInfo());
        }
    }

    /**
     * The field is set before the message is sent because the handler reads presenter.orders when
     * it runs. Traces: page 1, empty or not, sends 4; page 2 empty sends 3; page 2 with items
     * sends 1.
     */
    public void showOrders(List<Order> orders) {
        presenter.orders = orders;
        if (orders == null || orders.size() == 0) {
            presenter.handler.sendEmptyMessage(page != 1 ? 3 : 4);
        } else {
            presenter.handler.sendEmptyMessage(page != 1 ? 1 : 4);
        }
        // Only an empty first page shows the empty view; an empty later page leaves the orders
        // already listed in sight.
        if (page == 1 && (presenter.orders == null || presenter.orders.size() == 0)) {
            presenter.view.showEmpty();//展示空页面
        } else {
            presenter.view.hideEmpty();
        }
        presenter.view.hideLoading();//界面加载消失
    }

    @Override
    public void onError(Request request, Exception e) {
        // Errors only hide loading and report; unlike the single-order callbacks, the screen stays
        // open except after a login failure.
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
        showOrders((List<Order>) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseOrderPage(response);
    }

}
