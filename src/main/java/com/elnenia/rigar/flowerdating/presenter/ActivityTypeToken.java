/*
 * Subclasses Gson's TypeToken so that getType() keeps the full generic type
 * HttpBasic<List<Activity>> for parsing.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

import java.util.List;

class ActivityTypeToken extends TypeToken<HttpBasic<List<Activity>>> {
    final ActivityCallback callback;

    ActivityTypeToken(ActivityCallback callback) {
        this.callback = callback;
    }
}
