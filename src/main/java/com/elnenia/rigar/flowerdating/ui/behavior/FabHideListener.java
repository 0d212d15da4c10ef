/*
 * Visibility callback given to FloatingActionButton.hide(); TemplateBTopClick uses it. The
 * callback runs when hiding completes.
 */
package com.elnenia.rigar.flowerdating.ui.behavior;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

/**
 * 隐藏后置为 INVISIBLE：hide() 默认置为 GONE，而 CoordinatorLayout 不再把滚动事件交给 GONE 的按钮，按钮就再也显示不出来
 */
public class FabHideListener extends FloatingActionButton.OnVisibilityChangedListener {

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setVisibility(View.INVISIBLE);
    }
}
