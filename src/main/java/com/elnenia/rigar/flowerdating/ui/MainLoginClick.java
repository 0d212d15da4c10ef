/*
 * Starts LoginActivity from MainActivity on each click, without finishing MainActivity.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.view.View;

/**
 * 未登录时点击工具栏图标打开登录页
 */
class MainLoginClick implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
