/*
 * Adds the caller's identity to outgoing requests. It reads the shared AppContext.accessToken,
 * passes it through DesCipher.decrypt with a fixed key, and adds the result as the token
 * parameter. There are separate methods for GET and POST builders because the two are distinct
 * types. Callers must invoke these methods before build().
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.util.DesCipher;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;

public class AuthParams {
    public static void addGetTokenParams(GetBuilder builder) {
        if (!StringUtils.isEmpty(AppContext.accessToken)) {
            builder.addParams("token", DesCipher.decrypt(AppContext.accessToken, "KEY_PLACEHOLDER"));
        }
    }

    // Without a token, the device number identifies the caller instead
    public static void addPostAuthParams(PostFormBuilder builder) {
        if (!StringUtils.isEmpty(AppContext.accessToken)) {
            builder.addParams("token", DesCipher.decrypt(AppContext.accessToken, "KEY_PLACEHOLDER"));
        } else if (!StringUtils.isEmpty(AppContext.deviceNumber)) {
            builder.addParams("deviceNumber", AppContext.deviceNumber);
        }
    }

    /**
     * Unlike addPostAuthParams, this adds nothing when no token is stored, even if a device number
     * is set.
     */
    public static void addPostTokenParams(PostFormBuilder builder) {
        if (!StringUtils.isEmpty(AppContext.accessToken)) {
            builder.addParams("token", DesCipher.decrypt(AppContext.accessToken, "KEY_PLACEHOLDER"));
        }
    }

}
