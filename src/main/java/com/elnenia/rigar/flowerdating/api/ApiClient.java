/*
 * Sends the push registration id to the server as an asynchronous form POST, and the caller's
 * callback gets the parsed result.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;

public class ApiClient {
    /**
     * The push registration id, tied to the logged-in user by token, or else to this device.
     */
    public static void sendRegistrationId(BasicCallBack callBack, String registrationId) {
        String url = AppConstants.serverRootUrl + "internal/app/push/registration.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("registrationID", registrationId);
        // Token parameters come from AuthParams. deviceNumber is always sent as well, so the
        // server can tie the id to the device when no user is logged in.
        AuthParams.addPostTokenParams(builder);
        builder.addParams("deviceNumber", AppContext.deviceNumber);
        // Returns at once. The callback is called later on the main thread through OkHttpUtils.
        builder.build().execute(callBack);
    }
}
