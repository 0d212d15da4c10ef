/*
 * Records an app visit by posting the device system, model and number from AppContext with no
 * token, so only the device is identified and not a logged-in user.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;

public class VisitApi {
    public static void recordVisit(BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/visit/add.html";
        OkHttpUtils.post().url(url)
                .addParams("deviceSystem", AppContext.osVersion)
                .addParams("deviceModel", AppContext.deviceModel)
                .addParams("deviceNumber", AppContext.deviceNumber)
                .build().execute(callBack);
    }
}
