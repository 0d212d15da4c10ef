/*
 * Carries the generic type HttpBasic<Order> so GsonUtils.parseJson can return a typed Order inside
 * the response wrapper.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class OrderTypeToken extends TypeToken<HttpBasic<Order>> {
    final OrderActionCallback callback;

    OrderTypeToken(OrderActionCallback callback) {
        this.callback = callback;
    }
}
