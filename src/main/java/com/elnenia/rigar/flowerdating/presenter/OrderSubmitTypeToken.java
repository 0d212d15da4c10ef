package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class OrderSubmitTypeToken extends TypeToken<HttpBasic<Order>> {

	final OrderSubmitCallback callback;

	OrderSubmitTypeToken(OrderSubmitCallback callback) {
		this.callback = callback;
	}
}
