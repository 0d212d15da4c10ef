/*
 * Parses one page of shops and routes it to ShopListHandler. parseShopPage unwraps the body
 * through ShopPageTypeToken. On code 0 it passes the total count to the view and returns the
 * page's list; otherwise it raises IOException with the server's info. handleShopPage stores the
 * list on the presenter, hides progress and picks the message from the page this callback was
 * built for. onError reports the failure and then hides progress.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.ShopResult;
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

class ShopPageCallback extends Callback {
    final ShopListPresenter presenter;
    final int page;

    ShopPageCallback(ShopListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public List<ShopResult> parseShopPage(Response response) throws IOException {
        HttpBasic httpBasic = GsonUtils.parseJson(response.body().string(), new ShopPageTypeToken(this).getType());
        if (httpBasic.getCode() == 0) {
            // The total count reaches the view during parsing, before onResponse delivers the
            // list.
            this.presenter.view.setTotalCount(((HttpPage) httpBasic.getData()).getTotalCount());
            return (List) ((HttpPage) httpBasic.getData()).getList();
        }
        throw new IOException(httpBasic.getInfo());
    }

    public void handleShopPage(List<ShopResult> shops) {
        this.presenter.shops = shops;
        this.presenter.view.hideProgress();
        if ((shops == null) || (shops.size() == 0)) {
            // Page 1 always sends 4, so an empty first page replaces the list with nothing; page 2
            // with no shops sends 3, and page 2 with shops sends 1.
            this.presenter.handler.sendEmptyMessage(this.page != 1 ? 3 : 4);
            return;
        }
        this.presenter.handler.sendEmptyMessage(this.page != 1 ? 1 : 4);
    }

    @Override
    public void onError(Request request, Exception exception) {
        if (((exception instanceof UnknownHostException)) || ((exception instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(exception));
        } else {
            this.presenter.view.showToast(exception.getMessage());
        }
        this.presenter.view.hideProgress();
    }

    @Override
    public void onResponse(Object response) {
        handleShopPage((List) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseShopPage(response);
    }
}
