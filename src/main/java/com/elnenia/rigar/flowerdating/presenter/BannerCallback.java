/*
 * Decodes the banner-list reply and shows the banners on the presenter's bannerView. Every
 * non-zero envelope code becomes an IOException, so this callback has no login case. Network-level
 * failures show an error state on bannerView, and other failures show a toast there.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.entity.Banner;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class BannerCallback extends com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback {
    final TweetPresenter presenter;

    BannerCallback(TweetPresenter presenter) {
        this.presenter = presenter;
    }

    public List<Banner> parseBanners(Response response) throws IOException {
        HttpBasic<List<Banner>> http = GsonUtils.parseJson(response.body().string(),
                new BannerTypeToken(this).getType());
        // Code 0 returns the list as is. Any other code, including -2, throws an IOException with
        // the server's info text.
        if (http.getCode() == 0) {
            return http.getData();

        } else {
            throw new IOException(http.getInfo());
        }
    }

    public void showBanners(List<Banner> banners) {
        presenter.bannerView.showBanners(banners);
    }

    @Override
    public void onError(Request request, Exception e) {
        // The return keeps a network failure from also showing the toast below.
        if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            presenter.bannerView.showError(AppException.io(e));
            return;
        }
        presenter.bannerView.showToast(e.getMessage());
    }

    @Override
    public void onResponse(Object response) {
        @SuppressWarnings("unchecked")
        List<Banner> banners = (List<Banner>) response;
        showBanners(banners);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseBanners(response);
    }
}
