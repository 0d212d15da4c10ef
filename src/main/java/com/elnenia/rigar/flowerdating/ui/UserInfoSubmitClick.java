package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 点击生日打开日期选择
 */
class UserInfoSubmitClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoSubmitClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthPicker();
    }
}
