/*
 * Drives the order-comment screen. loadOrder fetches the order through OrderFetchCallback, and
 * submitComment sends the score and text through CommentSubmitCallback. Both read the order id
 * from CommentView first and close the page when it is empty. Both show progress before calling
 * OrderApi.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.ui.view.CommentView;
import com.elnenia.rigar.flowerdating.util.StringUtils;

public class OrderCommentPresenter {

	CommentView view;

	public OrderCommentPresenter(CommentView view) {
		this.view = view;
	}

	/**
	 * 加载订单
	 */
	public void loadOrder() {
		// Without an order id nothing can be loaded, so the page is closed rather than left empty.
		String orderId = this.view.getOrderId();
		if (StringUtils.isEmpty(orderId)) {
			this.view.showToast("订单异常");
			this.view.finishPage();
			return;
		}
		this.view.showProgress();
		OrderFetchCallback callback = new OrderFetchCallback(this);
		try {
			OrderApi.getOrder(callback, orderId);
		} catch (Exception e) {
			// An exception here leaves the progress indicator showing; only a toast is added.
			e.printStackTrace();
			this.view.showToast("登录异常");
		}
	}

	public void submitComment() {
		String orderId = this.view.getOrderId();
		if (StringUtils.isEmpty(orderId)) {
			this.view.showToast("订单异常");
			this.view.finishPage();
			return;
		}
		String content = this.view.getContent();
		String score = this.view.getScore();
		// Content may be empty; only the score is required.
		if (StringUtils.isEmpty(score)) {
			this.view.showToast("评论分数不能为空");
			return;
		}
		this.view.showProgress();
		CommentSubmitCallback callback = new CommentSubmitCallback(this);
		try {
			// Only the first character of the score string is sent, so a score of "4.5" goes out
			// as "4".
			OrderApi.evaluateOrder(callback, orderId, score.substring(0, 1),
					content);

		} catch (Exception e) {
			e.printStackTrace();
			this.view.showToast("登录异常");
		}
	}
}
