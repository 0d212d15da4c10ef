/*
 * Fixes the nested type HttpBasic<HttpPage<List<Order>>> as this TypeToken's argument. getType
 * then gives Gson the full generic structure that OrderPageCallback parses.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class OrderPageTypeToken extends TypeToken<HttpBasic<HttpPage<List<Order>>>> {
    final OrderPageCallback callback;

    OrderPageTypeToken(OrderPageCallback callback) {
        this.callback = callback;
    }
}
