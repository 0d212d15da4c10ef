/*
 * When the region spinner changes, reruns the query for the newly selected region name with the
 * text already in the input. Positions outside the region list are ignored. Empty text leads
 * setQuery to clear the results.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class SquareSelectedListener implements AdapterView.OnItemSelectedListener {
    final LocationSelector instance;

    SquareSelectedListener(LocationSelector instance) {
        this.instance = instance;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 ||
                position >= instance.squares.size())
            return;
        instance.setQuery(instance.squares.get(position).getName(), instance.searchInput.getText().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
