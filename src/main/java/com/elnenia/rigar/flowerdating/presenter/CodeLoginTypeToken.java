/*
 * Gives Gson the full generic type HttpBasic<UserVo> for the code-login reply; the stored callback
 * is only a reference back to its creator.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.jsonvo.UserVo;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class CodeLoginTypeToken extends TypeToken<HttpBasic<UserVo>> {

	final CodeLoginCallback callback;

	CodeLoginTypeToken(CodeLoginCallback callback) {
		this.callback = callback;
	}
}
