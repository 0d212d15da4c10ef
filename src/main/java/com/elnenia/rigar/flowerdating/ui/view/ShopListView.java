package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.entity.ShopResult;

import java.util.List;

/**
 * Shop list screen, paged and filtered by sort type, label id and keyword.
 */
public interface ShopListView {
    void showToast(String msg);

    void onRefresh2();

    void showShops(List<ShopResult> shopResultList);

    int getSortType();

    int getPageSize();

    void setPageIndex(int pageIndex);

    void showError(AppException error);

    void showContent();

    int getLabelId();

    String getKeyword();

    void onLoadMore();

    /**
     * Lets the presenter tell whether another page can still be requested.
     */
    boolean isLastPage();

    void appendShops(List<ShopResult> shopResultList);

    void hideProgress();

    void setLoading(boolean loading);

    void showLabels(List<Label> labelList);
}
