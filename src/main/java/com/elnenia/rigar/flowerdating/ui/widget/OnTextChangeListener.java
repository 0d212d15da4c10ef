/*
 * Callback that WidgetNumChoice calls with each accepted or clamped value.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

public interface OnTextChangeListener {
    void onValueChanged(int value);
}
