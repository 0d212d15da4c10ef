/*
 * Paged order list built on BaseView. The presenter reads nextPage, getPageSize and getPageCount
 * to build each request, then replaces the list with showOrders or extends it with appendOrders.
 * It ends a load through showLoadComplete, the empty state and stopRefreshing.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.entity.Order;

import java.util.List;

/**
 * Paged order list: the presenter reads the paging state, shows or appends orders and reports
 * deletes and login expiry.
 */
public interface OrderListView extends BaseView {
    void reloadOrders();

    void setTotalCount(int totalCount);

    void showOrders(List<Order> orderList);

    void appendOrders(List<Order> orderList);

    void showLoadComplete(boolean full);

    void navigateToLogin();

    void finishPage();

    void showEmpty();

    void hideEmpty();

    int nextPage();

    int getPageSize();

    int getPageCount();

    void stopRefreshing();

    String getSelectedOrderId();
}
