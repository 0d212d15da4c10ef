package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

/**
 * Binds one row: getHolder gives the row's holder, setSelected fills it for a data position and
 * remove sets its listeners.
 */
public interface Selectable<T> {
    void setSelected(int position);

    T getHolder();

    void remove(int position);
}
