/*
 * Reads the tweet feed and records praise. Both calls identify the caller by token if one is
 * stored, otherwise by device number. getTweets applies this rule inline on its GET builder, and
 * praiseTweet uses AuthParams.addPostAuthParams, which applies the same rule to a POST form.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.util.DesCipher;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class TweetApi {
    public static void getTweets(int pageNo, int pageSize, Callback<List<Tweet>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/tweet/list.html";
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "");
        // The token wins over the device number: when both are set only the token is sent. When
        // neither is set, the feed is requested with paging alone.
        if (!StringUtils.isEmpty(AppContext.accessToken)) {
            builder.addParams("token", DesCipher.decrypt(AppContext.accessToken, "KEY_PLACEHOLDER"));
        } else if (!StringUtils.isEmpty(AppContext.deviceNumber)) {
            builder.addParams("deviceNumber", AppContext.deviceNumber);
        }
        builder.build().execute(callback);
    }

    /**
     * tweetId is added first and the identity last; the builder collects both before build().
     */
    public static void praiseTweet(String tweetId, BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/tweet/praise.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url).addParams("tweetId", tweetId);
        AuthParams.addPostAuthParams(builder);
        builder.build().execute(callBack);
    }
}
