/*
 * Captures the nested type HttpBasic<HttpPage<List<Tweet>>> for Gson, so a paged tweet list parses
 * with every generic level kept; outer holds the creating TweetCallback.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class TweetPageToken extends TypeToken<HttpBasic<HttpPage<List<Tweet>>>>{
    final TweetCallback outer;

    TweetPageToken(TweetCallback outer) {
        super();
        this.outer = outer;
    }
}
