/*
 * Is created for each parse by PayConfirmCallback.parseOrderDetail only to read getType(). The
 * callback field stores the creator and plays no part in the type.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

/**
 * Keeps HttpBasic<Order> as a runtime type so Gson can read the order inside the envelope.
 */
class PayConfirmTypeToken extends TypeToken<HttpBasic<Order>> {
    final PayConfirmCallback callback;

    PayConfirmTypeToken(PayConfirmCallback callback) {
        this.callback = callback;
    }
}
