package com.elnenia.rigar.flowerdating.ui.view;

/**
 * Start, stop and destroy hooks for a page view.
 */
public interface PageView {
    void onPageStart();

    void onPageStop();

    void onPageDestroy();
}
