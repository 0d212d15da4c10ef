/*
 * Validates the login form in LoginView and starts the matching UserApi request, each with its own
 * callback that reports back through the view field. Every entry checks the phone number first and
 * stops with a field error if it fails. Password and code logins also reject an empty second
 * field, then show loading and mark the view as requesting before the call.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.UserApi;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.ui.view.LoginView;
import com.elnenia.rigar.flowerdating.util.EncodedDigest;
import com.elnenia.rigar.flowerdating.util.StringUtils;

public class LoginPresenter {

	/**
	 * Package-visible so the callbacks in this package can drive the view directly.
	 */
	LoginView view;

	public LoginPresenter(LoginView view) {

		this.view = view;
	}

	public void login() {
		String mobile = this.view.getPhone();
		if (!StringUtils.isPhoneNumber(mobile)) {
			this.view.setPhoneError("请输入正确的手机号码");
			return;
		}
		String pwd = this.view.getPassword();
		if (StringUtils.isEmpty(pwd)) {
			this.view.setPasswordError("密码不能为空");
			return;
		}
		this.view.showLoading();
		this.view.setRequesting(true);
		LoginCallback callback = new LoginCallback(this);
		// The password goes out as EncodedDigest.encodeDigest output, not as typed.
		UserApi.login(mobile, EncodedDigest.encodeDigest(pwd), callback);

	}
	
	public void requestSmsCode(String type) {
		String mobile = this.view.getPhone();
		if (!StringUtils.isPhoneNumber(mobile)) {
			this.view.setPhoneError("请输入正确的手机号码");
			return;
		}
		SmsCodeCallback callback = new SmsCodeCallback(this, mobile);
		// SMS requests neither show loading nor set the requesting flag. The phone is kept in the
		// callback so the view can show the number the code went to.
		UserApi.sendSmsCode(mobile, type, callback);

	}
	
	public void loginByCode()  {
		String mobile = this.view.getPhone();
		if (!StringUtils.isPhoneNumber(mobile)) {
			this.view.setPhoneError("请输入正确的手机号码");
			return;
		}
		String code = this.view.getPassword();
		if (StringUtils.isEmpty(code)) {
			this.view.setPasswordError("验证码不能为空");
			return;
		}
		this.view.showLoading();
		this.view.setRequesting(true);
		User user = new User();
		user.setPhone(mobile);
		CodeLoginCallback callback = new CodeLoginCallback(this);
		UserApi.loginByCode(mobile,code,callback); 
	}
}
