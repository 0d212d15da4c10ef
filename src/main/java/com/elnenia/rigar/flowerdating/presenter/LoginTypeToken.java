/*
 * Supplies Gson with the generic type HttpBasic<UserVo> for LoginCallback's parsing; the callback
 * field is only a back-reference.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.jsonvo.UserVo;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class LoginTypeToken extends TypeToken<HttpBasic<UserVo>> {

	final LoginCallback callback;

	LoginTypeToken(LoginCallback callback) {
		this.callback = callback;
	}
}
