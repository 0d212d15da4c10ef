package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Order;

/**
 * Order list screen filtered by status and keyword, with refresh and load-more.
 */
public interface OrderListView2 {
    void showOrder(Order order);

    int getStatus();

    String getKeyword();

    void removeOrder(Order order);

    void onLoadMore();

    void onEmpty();

    void showContent();

    void showToast(String s);

    void showError(AppException error);

    void hideProgress();

    void onRefresh();
}
