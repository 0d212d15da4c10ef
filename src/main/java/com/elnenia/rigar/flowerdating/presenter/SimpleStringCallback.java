/*
 * Reports the outcome of a TweetPresenter request whose reply is an HttpBasic<String>. Successful
 * replies go to handleResult. Failures are shown on the presenter's banner view, as network errors
 * for host lookup or connection failures and as a toast otherwise.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class SimpleStringCallback extends BasicCallBack{
    final TweetPresenter outer;

    SimpleStringCallback(TweetPresenter outer) {
        super();
        this.outer = outer;
    }

    public void handleResult(HttpBasic<String> result) {

    }

    @Override
    public void onError(Request request, Exception e) {
        if(e instanceof UnknownHostException||e instanceof ConnectException){
            // Errors go to bannerView, not to view.
            outer.bannerView.showError(AppException.io(e));
        }else {
            outer.bannerView.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResult((HttpBasic) o);
    }
}
