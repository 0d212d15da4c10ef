/*
 * Click handler for one label: it stores that label's id as a string in PurchaseFrag.labelId, then
 * calls resetPaging.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.view.View;

import com.elnenia.rigar.flowerdating.entity.Label;

class LabelClickListener implements View.OnClickListener {

    final Label label;
    final LabelAdapter adapter;

    LabelClickListener(LabelAdapter labelAdapter, Label label){
        this.adapter = labelAdapter;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // This runs before resetPaging, so the reset sees the new label.
        adapter.frag.labelId = label.getId() + "";
        adapter.frag.resetPaging();
    }
}
