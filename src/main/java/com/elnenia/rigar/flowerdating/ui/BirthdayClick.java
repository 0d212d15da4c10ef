/*
 * Forwards a click to UserInfoActivity.showBirthPicker and keeps no state besides the activity.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 点击生日打开日期选择
 */
class BirthdayClick implements View.OnClickListener {
    final UserInfoActivity activity;

    BirthdayClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthPicker();
    }
}
