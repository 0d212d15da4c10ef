/*
 * Loads an article for TemplateAController in two parsing steps. parseBanner unwraps the HttpBasic
 * envelope into a BannerDetail. handleBanner then parses that detail's jsonContent string again as
 * a TemplateA and hands it to the view.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.BannerDetail;
import com.elnenia.rigar.flowerdating.entity.TemplateA;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

class TemplateACallback extends Callback {
    final TemplateAController owner;

    TemplateACallback(TemplateAController templateAController) {
        super();
        this.owner = templateAController;
    }

    /**
     * Code 0 returns the BannerDetail from the data field. Any other code throws IOException with
     * the server's info text, which onError toasts.
     */
    public BannerDetail parseBanner(Response response) throws IOException {
        HttpBasic httpBasic = GsonUtils.parseJson(response.body().string(), new TemplateABannerType(this).getType());
        if (httpBasic.getCode() == 0) {
            return (BannerDetail) httpBasic.getData();
        }
        throw new IOException(httpBasic.getInfo());
    }

    public void handleBanner(BannerDetail bannerDetail) {
        this.owner.view.hideProgress();
        // A null detail shows a JSON error built from an empty Exception, because there is no
        // jsonContent to parse.
        if (bannerDetail == null) {
            this.owner.view.showError(AppException.json(new Exception()));
            return;
        }
        // The article body is itself JSON stored as a string. A null parse result toasts that the
        // data does not exist instead of showing a template.
        TemplateA templateA = GsonUtils.parseJson(bannerDetail.getJsonContent(), TemplateA.class);
        if (templateA == null) {
            this.owner.view.showToast("数据不存在");
        } else {
            this.owner.view.showTemplate(templateA);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleBanner((BannerDetail) obj);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseBanner(response);
    }
}
