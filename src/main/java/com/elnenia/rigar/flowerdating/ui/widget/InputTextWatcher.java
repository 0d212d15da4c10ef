/*
 * Turns edits of the search field into suggestion queries, and only onTextChanged does any work.
 * It skips a single change flagged by textChange, and hides the positive button when the spinner
 * has no selected region. Otherwise it records the selected region name and asks the selector to
 * query that region with the typed text.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;

import com.elnenia.rigar.flowerdating.entity.SelectionItem;

class InputTextWatcher implements TextWatcher {
    final LocationSelector selector;

    InputTextWatcher(LocationSelector selector) {
        this.selector = selector;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set programmatically after picking an address does not trigger a new search
        if (selector.textChange) {
            // Resetting the flag limits the skip to this one change, so the next character typed
            // searches again.
            selector.textChange = false;
            return;
        }
        Spinner spinner = selector.squareSpinner;
        SelectionItem item = (SelectionItem) spinner.getSelectedItem();
        // There is no selection when the spinner has no items, for example.
        if (item == null) {
            selector.hidePositiveButton();
            return;
        }
        selector.region = item.getName();
        selector.setQuery(selector.region, s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
