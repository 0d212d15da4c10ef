/*
 * Captures the full generic type HttpBasic<HttpPage<List<Cart>>> so Gson can parse a paged cart
 * list; owner only links back to the creating CartCallback.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class CartListTypeToken extends TypeToken<HttpBasic<HttpPage<List<Cart>>>> {

	final CartCallback owner;

	CartListTypeToken(CartCallback cartCallback) {
		this.owner = cartCallback;
	}

}
