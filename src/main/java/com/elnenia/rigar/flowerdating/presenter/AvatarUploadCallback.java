/*
 * Turns the server reply to an avatar upload into view updates for ProfilePresenter. onResponse
 * casts the parsed HttpBasic and hands it to onAvatarUploaded. onError hides the loading indicator
 * first, then sorts each failure into a network error, a forced re-login or a toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.net.Uri;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;

class AvatarUploadCallback extends BasicCallBack {

	final ProfilePresenter controller;
	/**
	 * The uploaded local image; on success the view is given this file's Uri to display.
	 */
	final File avatarFile;

	AvatarUploadCallback(ProfilePresenter controller, File avatarFile) {
		this.controller = controller;
		this.avatarFile = avatarFile;
	}

	public void onAvatarUploaded(HttpBasic<String> basic) {
		// Code 0 means the server accepted the upload; any other code shows the server's info text
		// instead.
		if (basic.getCode() == 0) {
			if (Uri.fromFile(avatarFile) != null)
				controller.view.showAvatar(Uri.fromFile(avatarFile));
			else
				controller.view.showToast("头像更新失败！");
		} else {
			controller.view.showToast(basic.getInfo());
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		controller.view.hideLoading();
		// Host lookup and connection failures go to the error view, and LoginException sends the
		// user to log in and closes the page.
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			controller.view.showError(AppException.io(e));
		} else if (e instanceof LoginException) {
			controller.view.navigateToLogin();
			controller.view.showToast("您的账号在其他设备登陆，请重新登陆！");
			controller.view.finishPage();
		} else {
			controller.view.showToast(e.getMessage());
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object t) {
		onAvatarUploaded((HttpBasic<String>) t);

	}

}
