/*
 * Fetches the activity list with a plain GET that carries no parameters and no token. The parsed
 * List<Activity> reaches the caller only through the callback, since the method returns nothing.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class ActivityApi {
    public static void getActivities(Callback<List<Activity>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/activity/list.html";
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
