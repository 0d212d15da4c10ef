/*
 * Makes a tapped search result the current selection by passing its AddressItem to the selector,
 * which fills the input, shows the positive button and closes the popup.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

import com.elnenia.rigar.flowerdating.entity.AddressItem;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAdapter instance;
    final AddressItem item;

    SearchResultClickListener(SearchResultAdapter instance, AddressItem item) {
        this.instance = instance;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        instance.selector.select(item);
    }
}
