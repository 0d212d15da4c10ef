package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

/**
 * Starts repeated decrementing by setting isDecreasing and posting message 0 after 100 ms, unless
 * the text is empty or already at minValue.
 */
class SubLongClickListener implements View.OnLongClickListener {
	final WidgetNumChoice owner;

	SubLongClickListener(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
	}

	@Override
	public boolean onLongClick(final View v) {
		this.owner.numContainer.requestFocus();
		this.owner.textValue = this.owner.numEditText.getText().toString();
		if (!this.owner.textValue.isEmpty()) {
			this.owner.currentValue = Integer.parseInt(this.owner.textValue);
			if (this.owner.currentValue > this.owner.minValue) {
				this.owner.isDecreasing = true;
				this.owner.repeatHandler.sendEmptyMessageDelayed(0, 100);
			}
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
