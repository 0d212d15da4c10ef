package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.ui.view.ResetPasswordView;
import com.elnenia.rigar.flowerdating.util.StringUtils;

public class CommentPresenter {

	ResetPasswordView view;

	public CommentPresenter(ResetPasswordView view) {

		this.view = view;
	}

	public void submitFeedback() {
		String orderId = this.view.getPhone();
		if (StringUtils.isEmpty(orderId)) {
			this.view.showToast("订单异常");
			this.view.onSubmit();
			return;
		}
		String content = this.view.getCode();
		if (StringUtils.isEmpty(content)) {
			this.view.showToast("内容不能为空");
			return;
		}
		this.view.startCountdown();
		CommentCallback callback = new CommentCallback(this);
		try {
			OrderApi.complainOrder(callback, orderId, content);
		} catch (Exception e) {
			e.printStackTrace();
			this.view.showToast("登录异常");
		}
	}
}
