/*
 * Subclasses TypeToken so getType() yields HttpBasic<Order>, which
 * CommentSubmitCallback.parseOrder hands to GsonUtils. The field keeps the creating callback.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class CommentSubmitTypeToken extends TypeToken<HttpBasic<Order>> {

	final CommentSubmitCallback callback;

	CommentSubmitTypeToken(CommentSubmitCallback callback) {
		this.callback = callback;
	}
}
