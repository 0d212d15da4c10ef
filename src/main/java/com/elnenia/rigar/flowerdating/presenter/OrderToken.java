/*
 * Gson TypeToken for HttpBasic<Order>, giving OrderCallback a runtime type that still carries the
 * Order parameter.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class OrderToken extends TypeToken<HttpBasic<Order>>{
    final OrderCallback outer;

    OrderToken(OrderCallback outer) {
        super();
        this.outer = outer;
    }

}
