/*
 * Validates a complaint read from ComplaintView and sends it through OrderApi.complainOrder. It
 * passes a ComplaintCallback that reports back to the same view.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.ui.view.ComplaintView;
import com.elnenia.rigar.flowerdating.util.StringUtils;

public class ComplaintPresenter {

	ComplaintView view;

	public ComplaintPresenter(ComplaintView view) {

		this.view = view;
	}

	public void submitFeedback() {
		String orderId = this.view.getOrderId();
		// A missing order id closes the page. Empty content only warns, so the user can type
		// again.
		if (StringUtils.isEmpty(orderId)) {
			this.view.showToast("订单异常");
			this.view.finishPage();
			return;
		}
		String content = this.view.getContent();
		if (StringUtils.isEmpty(content)) {
			this.view.showToast("内容不能为空");
			return;
		}
		this.view.showLoading();
		ComplaintCallback callback = new ComplaintCallback(this);
		try {
			OrderApi.complainOrder(callback, orderId, content);
		} catch (Exception e) {
			e.printStackTrace();
			this.view.showToast("登录异常");
		}
	}
}
