package com.elnenia.rigar.flowerdating.ui.widget;

/**
 * Single-method callback that takes the new index value.
 */
public interface IndexListener {
    void onIndexChanged(int index);
}
