package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Loads shop labels for ShopListPresenter.
 */
class LabelListCallback extends Callback {
    final ShopListPresenter presenter;

    LabelListCallback(ShopListPresenter paramShopListPresenter) {
        this.presenter = paramShopListPresenter;
    }

    /**
     * Only code 0 counts as success. Every other code, including -2, becomes IOException with the
     * server's info, so no login redirect happens here.
     */
    public List<Label> parseLabels(Response paramResponse) throws IOException {
        HttpBasic localHttpBasic = (HttpBasic) GsonUtils.parseJson(paramResponse.body().string(), new LabelListTypeToken(this).getType());
        if (localHttpBasic.getCode() == 0)
            return (List) localHttpBasic.getData();
        throw new IOException(localHttpBasic.getInfo());
    }

    public void handleLabels(List<Label> paramList) {
        this.presenter.view.showLabels(paramList);
    }

    @Override
    public void onError(Request paramRequest, Exception paramException) {
        // Errors here only report and never touch the progress indicator. Network failures go to
        // the error view, others to a toast.
        if (((paramException instanceof UnknownHostException)) || ((paramException instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(paramException));
            return;
        }
        this.presenter.view.showToast(paramException.getMessage());
    }

    @Override
    public void onResponse(Object paramObject) {
        handleLabels((List) paramObject);
    }

    @Override
    public Object parseNetworkResponse(Response paramResponse) throws IOException {
        return parseLabels(paramResponse);
    }
}
