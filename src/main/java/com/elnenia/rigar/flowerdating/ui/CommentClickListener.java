/*
 * Opens CommentActivity for this order id with request code 11. The result comes back to
 * OrderDetailActivity's onActivityResult under that code.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.view.View;

/**
 * 去评论；评论页关闭后详情页随之关闭
 */
class CommentClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CommentClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("orderId", activity.orderId);
        activity.startActivityForResult(intent, 11);
    }
}
