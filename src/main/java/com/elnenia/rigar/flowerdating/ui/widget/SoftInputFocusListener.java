/*
 * Forces the soft keyboard up for a dialog's custom view: on every focus change, gained or lost,
 * it sets the host window to an always-visible soft input mode and asks the input method manager,
 * taken from the builder's context, to show the keyboard.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {

    final DialogController host;

    SoftInputFocusListener(DialogController host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.host.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        InputMethodManager m = (InputMethodManager)
                this.host.builder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

}
