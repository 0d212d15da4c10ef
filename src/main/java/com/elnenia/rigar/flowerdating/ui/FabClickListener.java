/*
 * Clicking scrolls the product detail list straight to its first item and hides the clicked
 * button, passing a FabHideListener to the hide call.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.behavior.FabHideListener;

class FabClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    final FloatingActionButton fab;

    FabClickListener(ProductDetailActivity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        fab.hide(new FabHideListener());
    }
}
