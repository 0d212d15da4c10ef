/*
 * Minus button of WidgetNumChoice. It works directly on the widget's fields, so textValue and
 * currentValue are left updated as side effects.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

/**
 * Decrements the number in numEditText by one, never below minValue.
 */
class SubClickListener implements View.OnClickListener {
    final WidgetNumChoice choice;

    SubClickListener(WidgetNumChoice widgetNumChoice) {
        this.choice = widgetNumChoice;
    }

    @Override
    public void onClick(View v) {
        this.choice.numContainer.requestFocus();
        this.choice.textValue = this.choice.numEditText.getText().toString();
        // Empty text leaves the value unchanged; non-numeric text makes parseInt throw
        // NumberFormatException.
        if (this.choice.textValue.isEmpty()) {
            return;
        }

        this.choice.currentValue = Integer.parseInt(this.choice.textValue);
        // At or below minValue nothing changes: with minValue 1, text "1" stays 1 and text "0" is
        // not raised.
        if (this.choice.currentValue <= this.choice.minValue) {
            return;
        }
        this.choice.currentValue--;
        // The new value is written back through the widget, not set on the EditText here.
        this.choice.setEditTextContent(String.valueOf(this.choice.currentValue));
    }
}
