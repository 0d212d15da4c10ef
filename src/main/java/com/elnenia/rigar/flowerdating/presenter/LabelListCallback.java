/*
 * Fetches the shop label list for ShopListPresenter and hands it to its view. parseNetworkResponse
 * passes the raw body to parseLabels, which parses it with the generic type from
 * LabelListTypeToken and returns the data only on code 0. onResponse then passes the list to
 * showLabels. Unknown-host and connect failures go to showError as an AppException, and any other
 * exception is shown as a toast with its message.
 */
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

class LabelListCallback extends Callback {
    final ShopListPresenter presenter;

    LabelListCallback(ShopListPresenter presenter) {
        this.presenter = presenter;
    }

    public List<Label> parseLabels(Response response) throws IOException {
        HttpBasic httpBasic = GsonUtils.parseJson(response.body().string(), new LabelListTypeToken(this).getType());
        if (httpBasic.getCode() == 0)
            return (List) httpBasic.getData();
        // A non-zero code becomes an IOException whose message is the server's info text.
        throw new IOException(httpBasic.getInfo());
    }

    public void handleLabels(List<Label> labels) {
        this.presenter.view.showLabels(labels);
    }

    @Override
    public void onError(Request request, Exception exception) {
        if (((exception instanceof UnknownHostException)) || ((exception instanceof ConnectException))) {
            this.presenter.view.showError(AppException.io(exception));
            return;
        }
        this.presenter.view.showToast(exception.getMessage());
    }

    @Override
    public void onResponse(Object response) {
        handleLabels((List) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseLabels(response);
    }
}
