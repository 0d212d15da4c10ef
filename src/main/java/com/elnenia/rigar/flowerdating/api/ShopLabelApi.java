/*
 * Fetches all shop labels with a GET under internal/ that has no parameters and no token. The
 * parsed List<Label> reaches the caller only through the callback.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

/**
 * 店铺标签接口
 */
public class ShopLabelApi {
    public static void getShopLabels(Callback<List<Label>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/shoplabel/list.html";
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
