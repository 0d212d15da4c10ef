/*
 * Carries the nested generic type HttpBasic<HttpPage<List<ShopResult>>> so GsonUtils.parseJson
 * keeps the paging wrapper and the ShopResult list typed.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.ShopResult;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class ShopPageTypeToken extends TypeToken<HttpBasic<HttpPage<List<ShopResult>>>> {
    final ShopPageCallback callback;

    ShopPageTypeToken(ShopPageCallback callback) {
        this.callback = callback;
    }
}
