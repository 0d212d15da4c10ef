/*
 * Long-press handler for the plus button. When the text holds a value below maxValue, it sets
 * isIncreasing and posts message 0 to repeatHandler after 100 ms; AddTouchListener clears the flag
 * on release.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

class AddLongClickListener implements View.OnLongClickListener {
	final WidgetNumChoice owner;

	AddLongClickListener(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
	}

	@Override
	public boolean onLongClick(final View v) {
		this.owner.numContainer.requestFocus();
		this.owner.textValue = this.owner.numEditText.getText().toString();
		if (!this.owner.textValue.isEmpty()) {
			this.owner.currentValue = Integer.parseInt(this.owner.textValue);
			if (this.owner.currentValue < this.owner.maxValue) {
				this.owner.isIncreasing = true;
				this.owner.repeatHandler.sendEmptyMessageDelayed(0, 100);
			}
		}
		// Returning true marks the long press as consumed, so no single click fires as well.
		return true;
	}
}
