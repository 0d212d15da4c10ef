package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class SubTouchListener implements View.OnTouchListener {
	final WidgetNumChoice owner;

	SubTouchListener(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Lifting the finger, or a cancelled touch, stops the repeat, and returning false keeps
		// click handling.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.owner.isDecreasing = false;
		}
		return false;
	}
}
