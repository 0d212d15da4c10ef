package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.util.DesCipher;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Banner;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class BannerApi {
    public static void getBanners(Callback<List<Banner>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/banner/list.html";
        GetBuilder builder = OkHttpUtils.get().url(url);
        // This repeats AuthParams.addGetTokenParams inline. The stored token is decrypted before
        // sending and left out when none is stored; the request is made either way.
        if (!StringUtils.isEmpty(AppContext.accessToken)) {
            builder.addParams("token", DesCipher.decrypt(AppContext.accessToken, "KEY_PLACEHOLDER"));
        }
        builder.build().execute(callback);
    }
}
