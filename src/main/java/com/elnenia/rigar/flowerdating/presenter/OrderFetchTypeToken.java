/*
 * Holds the generic type HttpBasic<Order> for Gson when OrderFetchCallback parses an order; the
 * callback field is just a back-reference.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class OrderFetchTypeToken extends TypeToken<HttpBasic<Order>> {

	final OrderFetchCallback callback;

	OrderFetchTypeToken(OrderFetchCallback callback) {
		this.callback = callback;
	}
}
