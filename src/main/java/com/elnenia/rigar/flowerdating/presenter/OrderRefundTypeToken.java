/*
 * Supplies HttpBasic<Order> as a runtime type for OrderRefundCallback's parsing. The fixed
 * TypeToken argument keeps the generics that erasure would drop.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class OrderRefundTypeToken extends TypeToken<HttpBasic<Order>> {
    final OrderRefundCallback callback;

    OrderRefundTypeToken(OrderRefundCallback callback) {
        this.callback = callback;
    }
}
