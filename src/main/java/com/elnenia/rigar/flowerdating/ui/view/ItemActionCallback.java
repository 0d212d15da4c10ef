/*
 * Delete passes the item itself, so the receiver need not map an index back to data.
 */
package com.elnenia.rigar.flowerdating.ui.view;

/**
 * Reports a tap on a list row by its index, and a tap on a row's delete button with the row's item.
 */
public interface ItemActionCallback {
    void onItemDelete(Object item);

    void onItemClick(int position);
}
