/*
 * When the number field loses focus while empty, this writes minValue into it through
 * setEditTextContent, so the listener is told. Gaining focus, or leaving with non-empty text, does
 * nothing.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

import com.elnenia.rigar.flowerdating.util.StringUtils;

class EditFocusListener implements android.view.View.OnFocusChangeListener {
	final WidgetNumChoice owner;

	EditFocusListener(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus
				|| !StringUtils.isEmpty(this.owner.numEditText.getText()
						.toString())) {
		} else {
			this.owner.setEditTextContent("" + this.owner.minValue);
		}
	}
}
