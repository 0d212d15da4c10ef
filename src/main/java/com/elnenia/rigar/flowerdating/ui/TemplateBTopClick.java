/*
 * Scrolls TemplateBActivity's paragraph list back to the first item and hides the floating button.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.view.View;

import com.elnenia.rigar.flowerdating.ui.behavior.FabHideListener;

/**
 * 回到顶部并隐藏按钮
 */
class TemplateBTopClick implements View.OnClickListener {
    final TemplateBActivity activity;

    TemplateBTopClick(TemplateBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.paragraphList.scrollToPosition(0);
        // FabHideListener leaves the button INVISIBLE rather than GONE, so later scrolling can
        // show it again.
        activity.floatingButton.hide(new FabHideListener());
    }
}
