/*
 * Click handler for the plus button of WidgetNumChoice. It reads the shown text, and if the text
 * is not empty and below maxValue, it adds one and writes the result back through
 * setEditTextContent.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final WidgetNumChoice owner;

	AddClickListener(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
	}

	@Override
	public void onClick(final View v) {
		this.owner.numContainer.requestFocus();
		this.owner.textValue = this.owner.numEditText.getText().toString();
		if (!this.owner.textValue.isEmpty()) {
			this.owner.currentValue = Integer.parseInt(this.owner.textValue);
			if (this.owner.currentValue < this.owner.maxValue) {
				this.owner.currentValue++;
				this.owner.setEditTextContent(String
						.valueOf(this.owner.currentValue));
			}
		}
	}
}
