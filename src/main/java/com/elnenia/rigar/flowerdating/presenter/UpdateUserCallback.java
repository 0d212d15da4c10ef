/*
 * Handles the reply to a profile update for ProfilePresenter. parseNetworkResponse reads the body
 * as HttpBasic<User>. It returns the updated User on code 0, throws LoginException on -2 and
 * throws IOException with the server info otherwise. onResponse passes the User to
 * onUpdateSuccess, which saves it and closes the page. onError hides loading and sends
 * LoginException to a forced re-login, network failures to the error view and everything else to a
 * toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

@SuppressWarnings("rawtypes")
class UpdateUserCallback extends Callback {

	final ProfilePresenter controller;

	UpdateUserCallback(ProfilePresenter controller) {
		this.controller = controller;
	}
	
	@SuppressWarnings("unchecked")
	public User parseUser(Response response) throws LoginException, IOException
	{
		String json = response.body().string();
		// UserTypeToken carries the full generic type so Gson builds a User for data rather than a
		// generic map.
		TypeToken<HttpBasic<User>> token = new UserTypeToken(this);
		HttpBasic<User> basic = GsonUtils.parseJson(json, token.getType());
		
		if(basic.getCode() == 0)
		{
			return basic.getData();
		}
		// -2: the session was taken over by another device
		if(basic.getCode() == -2)
		{
			throw new LoginException(basic.getInfo());
		}
		throw new IOException(basic.getInfo());
	}
	
	public void onUpdateSuccess(User user)
	{
		this.controller.view.hideLoading();
		this.controller.view.showToast("更改成功");
		// The User saved here is the one the server returned, not the locally edited values.
		this.controller.view.saveUser(user);
		this.controller.view.finishPage();
		this.controller.view.setEditable(false);
	}

	@Override
	public void onError(Request request, Exception e) {
		controller.view.hideLoading();
		if(e instanceof UnknownHostException || e instanceof ConnectException){
			controller.view.showError(AppException.io(e));
		}
		else if(e instanceof LoginException)
		{
			controller.view.navigateToLogin();
			controller.view.showToast("您的账号在其他设备登陆，请重新登陆！");
			controller.view.finishPage();
		}
		else{
			controller.view.showToast(e.getMessage());
		}	
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {
		
		onUpdateSuccess((User)t);
	}

	@Override
	public Object parseNetworkResponse(Response response) throws LoginException,
	IOException {
		
		return parseUser(response);
	}

}
