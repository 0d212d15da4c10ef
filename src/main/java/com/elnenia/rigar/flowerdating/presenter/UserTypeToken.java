/*
 * Gives Gson the generic type HttpBasic<User> for UpdateUserCallback's parsing; the callback field
 * is only a back-reference.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class UserTypeToken extends TypeToken<HttpBasic<User>> {

	final UpdateUserCallback callback;

	UserTypeToken(UpdateUserCallback callback) {
		this.callback = callback;
	}
}
