/*
 * Single-method back callback that RegisterFrag's host context must implement.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

public interface OnBackListener {

    public void onBack();

}
