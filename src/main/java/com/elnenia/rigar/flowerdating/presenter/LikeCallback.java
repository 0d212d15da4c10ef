/*
 * Handles the reply to a like request for TweetPresenter. A reply whose info is exactly "success"
 * tells the view the like worked. Errors are split into network failures and a generic failure
 * toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class LikeCallback extends BasicCallBack{
    final TweetPresenter outer;

    LikeCallback(TweetPresenter outer) {
        super();
        this.outer = outer;
    }

    public void handleLikeResult(HttpBasic<String> result) {
        // Comparing from the literal keeps a null info from throwing; any other info is ignored
        // and no message is shown.
        if("success".equals(result.getInfo())){
            outer.view.onLikeSuccess();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if(e instanceof UnknownHostException||e instanceof ConnectException){
            outer.view.showError(AppException.io(e));
        }else {
            outer.view.showToast("点赞失败");
        }
    }

    @Override
    public void onResponse(Object o) {
        handleLikeResult((HttpBasic) o);
    }
}
