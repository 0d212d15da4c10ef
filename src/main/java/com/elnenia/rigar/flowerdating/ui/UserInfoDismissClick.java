/*
 * Dismisses UserInfoActivity's head-picture dialog when the bound view is tapped.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 关闭修改头像菜单
 */
class UserInfoDismissClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoDismissClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissHeadPicDialog();
    }
}
