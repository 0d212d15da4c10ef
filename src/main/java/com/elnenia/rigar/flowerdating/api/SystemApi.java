/*
 * Sends device-level reports and version checks that need no login. Exception reports are posted
 * with device details read from AppContext, and the latest version is fetched with a GET.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.UpdateEntity;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

public class SystemApi {
    /**
     * The device fields are read from AppContext statics at call time, so they must be filled
     * before any exception is reported. exceptionString is sent as given under appException.
     */
    public static void reportException(BasicCallBack callBack, String exceptionString) {
        String url = AppConstants.serverRootUrl + "internal/app/exception/add.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("deviceSystem", AppContext.osVersion)
                .addParams("deviceModel", AppContext.deviceModel)
                .addParams("deviceNumber", AppContext.deviceNumber)
                .addParams("version", AppContext.appVersion)
                .addParams("appException", exceptionString);
        builder.build().execute(callBack);
    }

    public static void getLatestVersion(Callback<UpdateEntity> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/version/get.html";
        GetBuilder builder = OkHttpUtils.get();
        // The type parameter is the constant "1" on every call.
        builder.url(url).addParams("type", "1");
        builder.build().execute(callback);
    }
}
