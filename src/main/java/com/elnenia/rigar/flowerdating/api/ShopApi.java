/*
 * Fetches a paged shop list with a form POST and no token, with an optional label filter.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.ShopResult;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class ShopApi {
    public static void getShops(String labelId, int pageNo, int pageSize, Callback<List<ShopResult>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/shop/list.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("pageNo", pageNo + "").addParams("pageSize", pageSize + "");
        // A null or empty labelId leaves the filter key out, so one method serves both filtered
        // and unfiltered listing. pageNo and pageSize are always sent; for example, 1 and 20 go
        // out as "1" and "20".
        if (!StringUtils.isEmpty(labelId)) {
            builder.addParams("labelId", labelId);
        }
        builder.build().execute(callback);
    }
}
