/*
 * Callback that receives the zero-based index of the clicked banner image.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

public interface OnBannerItemClickListener {
    public void onItemClick(int index);
}
