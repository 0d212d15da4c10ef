/*
 * Subclasses Gson's TypeToken so that getType() keeps the full generic type
 * HttpBasic<List<Banner>> for parsing.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Banner;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

import java.util.List;

class BannerTypeToken extends TypeToken<HttpBasic<List<Banner>>> {
    final BannerCallback callback;

    BannerTypeToken(BannerCallback callback) {
        this.callback = callback;
    }
}
