/*
 * Forwards a click to IntroduceActivity.goToMain and keeps no state besides the activity.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

/**
 * 跳过或立即进入：打开主界面
 */
class IntroduceNextClick implements View.OnClickListener {
    final IntroduceActivity activity;

    IntroduceNextClick(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
