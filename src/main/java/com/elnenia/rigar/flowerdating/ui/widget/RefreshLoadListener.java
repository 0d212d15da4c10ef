/*
 * Callbacks a list uses to ask for the next page or to report that all data has been loaded.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

public interface RefreshLoadListener {
    void onAllLoaded();

    void loadMore();
}
