/*
 * Toggles MainActivity's left drawer from a button.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * 悬浮按钮打开或关闭侧边菜单；未登录时菜单锁定，不会打开
 */
class MainDrawerToggleClick implements View.OnClickListener {
    final MainActivity activity;

    MainDrawerToggleClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (activity.drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
