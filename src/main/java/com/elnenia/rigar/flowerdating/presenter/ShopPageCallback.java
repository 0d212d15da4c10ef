package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;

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

/**
 * page is the start page this request was made for; it decides whether results replace or extend
 * the list.
 */
class ShopPageCallback extends Callback {
    final ShopListPresenter presenter;
    final int page;

    ShopPageCallback(ShopListPresenter paramShopListPresenter, int paramInt) {
        this.presenter = paramShopListPresenter;
        this.page = paramInt;
    }

    public List<ShopResult> parseShopPage(Response paramResponse) throws IOException {
        HttpBasic localHttpBasic = (HttpBasic) GsonUtils.parseJson(paramResponse.body().string(), new ShopPageTypeToken(this).getType());
        if (localHttpBasic.getCode() == 0) {
            // The total count reaches the view before the list is returned, so it is set even when
            // the list is empty.
            this.presenter.view.setTotalCount(((HttpPage) localHttpBasic.getData()).getTotalCount());
            return (List) ((HttpPage) localHttpBasic.getData()).getList();
        }
        throw new IOException(localHttpBasic.getInfo());
    }

    public void handleShopPage(List<ShopResult> paramList) {
        // Assigned before any message is posted, so the handler finds this page when it runs.
        this.presenter.shops = paramList;
        this.presenter.view.hideProgress();
        if ((paramList == null) || (paramList.size() == 0)) {
            Handler localHandler = this.presenter.handler;
            // Empty result: page 1 still sends 4, so the view shows an empty list; later pages
            // send 3 ("all loaded"). Page 1 with 0 items gives 4; page 3 with 0 gives 3.
            localHandler.sendEmptyMessage(this.page != 1 ? 3 : 4);
            return;
        }
        Handler localHandler = this.presenter.handler;
        // Non-empty result: page 1 sends 4 to replace the list, any other page sends 1 to append.
        localHandler.sendEmptyMessage(this.page != 1 ? 1 : 4);
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        if (((paramException instanceof UnknownHostException)) || ((paramException instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(paramException));
        } else {
            this.presenter.view.showToast(paramException.getMessage());
        }
        // Progress is hidden after the error is reported, in both branches.
        this.presenter.view.hideProgress();
    }

    @Override
    public void onResponse(Object paramObject) {
        handleShopPage((List) paramObject);
    }

    @Override
    public Object parseNetworkResponse(Response paramResponse) throws IOException {
        return parseShopPage(paramResponse);
    }
}
