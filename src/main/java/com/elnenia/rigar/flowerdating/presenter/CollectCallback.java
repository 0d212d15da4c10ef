/*
 * Reports the result of an add-to-favorites request to ShopDetailPresenter's view. onResponse
 * casts the result to HttpBasic, and onCollectSuccess hides the progress dialog and toasts that
 * the item was added. onError hides the dialog and then shows a connection error, forces a
 * re-login on LoginException, or toasts the exception's message.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.net.ConnectException;
import java.net.UnknownHostException;

class CollectCallback extends BasicCallBack {
    final ShopDetailPresenter owner;

    CollectCallback(ShopDetailPresenter shopDetailPresenter) {
        super();
        this.owner = shopDetailPresenter;
    }

    public void onCollectSuccess(HttpBasic httpBasic) {
        this.owner.view.hideProgress();
        this.owner.view.showToast("收藏成功");
    }

    @Override
    public void onError(Request request, Exception exception) {
        this.owner.view.hideProgress();
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else if (exception instanceof LoginException) {
            this.owner.view.navigateToLogin();
            this.owner.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.owner.view.finishPage();
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        onCollectSuccess((HttpBasic) obj);
    }
}
