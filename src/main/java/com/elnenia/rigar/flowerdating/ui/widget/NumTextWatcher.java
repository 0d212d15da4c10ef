/*
 * Watches the number field of WidgetNumChoice and keeps typed text a plain number within minValue
 * and maxValue. onTextChanged strips leading zeros. It then either replaces out-of-range text
 * through setEditTextContent, or rewrites an in-range value unchanged and notifies
 * textChangeListener. afterTextChanged puts the caret back at the end after these rewrites.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class NumTextWatcher implements TextWatcher {
	final WidgetNumChoice owner;
	/**
	 * Set while this watcher rewrites in-range text itself, so the change event from that setText
	 * is ignored instead of being handled again.
	 */
	private boolean updating;

	NumTextWatcher(WidgetNumChoice widgetnumchoice) {
		super();
		this.owner = widgetnumchoice;
		this.updating = false;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		if (s.length() > 0) {
			Selection.setSelection(s, s.length());
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		if (!this.updating) {
			this.owner.textValue = this.owner.numEditText.getText().toString();
			if (!this.owner.textValue.isEmpty()) {
				// Strips leading zeros (48 is '0'). Example: "007" becomes "7", and "000" becomes
				// "0".
				if ((this.owner.textValue.length() > 1)
						&& (this.owner.textValue.startsWith("0"))) {
					int i = 1;
					while (i < this.owner.textValue.length()) {
						if (this.owner.textValue.charAt(i) == 48) {
							// An all-zero text becomes "0"; zeros before other digits are skipped.
							if (i == this.owner.textValue.length() - 1) {
								this.owner.numEditText.setText("0");
							}
							i++;
							continue;
						}
						this.owner.textValue = this.owner.textValue
								.substring(i);
						// This setText fires the watcher again with updating still false, so the
						// stripped text also passes through the range checks in that nested call.
						this.owner.numEditText.setText(owner.textValue);
						break;
					}
				}
				// Out-of-range input is replaced through setEditTextContent. Example: 150 with
				// maxValue 100 becomes "100", and so does a number too long for an int.
				int num;
				try {
					num = Integer.parseInt(this.owner.textValue);
				} catch (NumberFormatException e) {
					num = Integer.MAX_VALUE;
				}
				if (num > this.owner.maxValue) {
					this.owner.setEditTextContent("" + this.owner.maxValue);
				} else if (num < this.owner.minValue) {
					this.owner.setEditTextContent("" + this.owner.minValue);
				} else {
					this.updating = true;
					this.owner.numEditText
							.setText(this.owner.textValue);
					this.updating = false;
					// Only this branch notifies directly; the clamping branches rely on
					// setEditTextContent to do it.
					if (this.owner.textChangeListener != null) {
						this.owner.textChangeListener
								.onValueChanged(Integer
										.parseInt(this.owner.textValue));
					}
				}
			}
		}
	}
}
