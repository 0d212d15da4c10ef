/*
 * Callback that reports the new mode as an int through onModeChanged.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

public interface OnModeChangeListener {

    public void onModeChanged(int currentmode);

}
