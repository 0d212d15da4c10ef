/*
 * Fetches one article by id with a GET under the internal/ prefix and no token; the response is
 * parsed into BannerDetail for the callback.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.BannerDetail;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

public class ArticleApi {
    public static void getArticle(String id, Callback<BannerDetail> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/article/get.html";
        OkHttpUtils.get().url(url).addParams("id", id).build().execute(callback);
    }
}
