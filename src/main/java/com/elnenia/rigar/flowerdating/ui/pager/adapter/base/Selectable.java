package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

/**
 * Tracks one selected item by position and removes items by position.
 */
public interface Selectable<T> {
    void setSelected(int position);

    T getSelected();

    void remove(int position);
}
