/*
 * Loads one page of evaluations for ShopDetailPresenter. parseNetworkResponse delegates to
 * parseEvaluates, and onResponse passes the resulting list to handleEvaluates. That method stores
 * the list in the presenter's evaluates field and posts a message code to the presenter's handler.
 * The total count goes to the view during parsing, before handleEvaluates runs.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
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

class EvaluateCallback extends Callback {
    final ShopDetailPresenter owner;
    final int page;

    EvaluateCallback(ShopDetailPresenter shopDetailPresenter, int page) {
        super();
        this.owner = shopDetailPresenter;
        this.page = page;
    }

    /**
     * Any code other than 0 throws IOException with the server's info text, so this parser has no
     * separate login branch like the cart and user callbacks.
     */
    public List<Evaluate> parseEvaluates(Response response) throws IOException {
        String str = response.body().string();
        HttpBasic httpBasic = GsonUtils.parseJson(str, new EvaluateListType(this).getType());
        if (httpBasic.getCode() == 0) {
            this.owner.view.setEvaluateTotalCount(((HttpPage) httpBasic.getData()).getTotalCount());
            return (List) ((HttpPage) httpBasic.getData()).getList();
        }
        throw new IOException(httpBasic.getInfo());
    }

    /**
     * A null or empty list sends 3 whatever page is. Otherwise page == 1 sends 4 and any
     * other value sends 1. The list is stored on the presenter before the message goes out.
     */
    public void handleEvaluates(List<Evaluate> list) {
        int i = 1;
        this.owner.evaluates = list;
        this.owner.view.hideProgress();
        if (list == null || list.size() == 0) {
            this.owner.handler.sendEmptyMessage(3);
        } else {
            if (this.page != 1) {
                i = 1;
            } else {
                i = 4;
            }
            this.owner.handler.sendEmptyMessage(i);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        // Only unknown host and refused connection become an I/O error. Any other exception,
        // including the IOException from parseEvaluates for a nonzero code, is toasted with its
        // message.
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleEvaluates((List) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseEvaluates(response);
    }
}
