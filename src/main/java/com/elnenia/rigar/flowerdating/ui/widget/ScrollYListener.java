/*
 * The implementer receives the new offset as an int each time the widget reports a change.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

/**
 * Single-method callback that takes the new vertical scroll offset.
 */
public interface ScrollYListener {
    void onScrollYChanged(int scrollY);
}
