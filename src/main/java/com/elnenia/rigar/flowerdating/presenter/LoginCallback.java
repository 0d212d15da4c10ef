/*
 * Handles the reply to a phone-and-password login started by LoginPresenter.login. The base class
 * calls parseNetworkResponse, which parses the body as HttpBasic<UserVo>. For code 0 it returns
 * the UserVo; otherwise it throws an IOException with the server's info, so server refusals land
 * in onError just like network failures. A returned UserVo passes through onResponse to
 * onLoginSuccess, which stores the login with the password and token encrypted by DesCipher.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.entity.jsonvo.UserVo;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.DesCipher;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

@SuppressWarnings("rawtypes")
class LoginCallback extends Callback {

	final LoginPresenter presenter;

	LoginCallback(LoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	@SuppressWarnings("unchecked")
	public UserVo parseLogin(Response response) throws IOException
	{
		String json = response.body().string();
		TypeToken<HttpBasic<UserVo>> token = new LoginTypeToken(this);
		// LoginTypeToken keeps the generic parameters that a plain class literal would lose, so
		// data comes back typed as UserVo.
		HttpBasic<UserVo> basic = GsonUtils.parseJson(json, token.getType());
		
		if(basic.getCode() == 0)
			return basic.getData();
		else 
			throw new IOException(basic.getInfo());
	}

	public void onLoginSuccess(UserVo user) {
		this.presenter.view.setRequesting(false);
		User user2 = user.getUser();
		user2.setPassword(DesCipher.encrypt(user2.getPassword(),
				"KEY_PLACEHOLDER"));
		this.presenter.view.saveLogin(user.getUser(),DesCipher.encrypt(user.getToken(),
				"KEY_PLACEHOLDER"));
		this.presenter.view.showLoginSuccess();
	}

	@Override
	public void onError(Request request, Exception e) {
		// Both outcomes first clear the busy state and restore the login button so the user can
		// try again.
		this.presenter.view.setRequesting(false);
		this.presenter.view.restoreLoginButton();
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			this.presenter.view.showError(AppException.io(e));
		} else {
			this.presenter.view.showToast(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {

		onLoginSuccess((UserVo) t);

	}
	

	@Override
	public Object parseNetworkResponse(Response response) throws IOException {
		
		return parseLogin(response);
	}

}
