/*
 * Network callback created for one TemplateB paragraph. onResponse casts the parsed body and
 * passes it to handleResponse, which opens that paragraph's store detail or shows the server's
 * message. onError splits failures into connection errors and plain toasts. All UI calls go
 * through the adapter's activity.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.TemplateB_Paragraph;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Handles the result of a product fetch for one paragraph. Every outcome hides the progress
 * indicator first.
 */
class ProductVerifyCallback extends BasicCallBack {
    final TemplateBAdapter adapter;
    final TemplateB_Paragraph paragraph;

    /**
     * Both references are fixed at construction, so each instance reports on one paragraph's
     * request only.
     */
    ProductVerifyCallback(TemplateBAdapter adapter, TemplateB_Paragraph paragraph) {
        this.adapter = adapter;
        this.paragraph = paragraph;
    }

    /**
     * Public but not an override, so it runs only through onResponse within this class.
     */
    public void handleResponse(HttpBasic<String> result) {
        adapter.activity.hideProgress();
        // Code 0 means success and opens the store detail. Any other code shows the server's info
        // text.
        if (result.getCode() == 0) {
            adapter.openStoreDetail(paragraph);
        } else {
            adapter.activity.showToast(result.getInfo());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        adapter.activity.hideProgress();
        // Host lookup and connection failures are reported through showError as IO errors. Any
        // other exception only shows its message as a toast.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            adapter.activity.showError(AppException.io(e));
        } else {
            adapter.activity.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object o) {
        // This assumes the response was parsed into HttpBasic<String>, and any other type throws
        // ClassCastException.
        this.handleResponse((HttpBasic<String>) o);
    }
}
