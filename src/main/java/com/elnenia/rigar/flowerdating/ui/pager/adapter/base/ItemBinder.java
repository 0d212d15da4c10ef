/*
 * Generic over the holder type returned by getHolder; data and listener binding take the same data
 * position.
 */
package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

/**
 * Binds one row: getHolder gives the row's holder, bindData fills it for a data position and
 * bindListeners sets its listeners.
 */
public interface ItemBinder<T> {
    void bindData(int position);

    T getHolder();

    void bindListeners(int position);
}
