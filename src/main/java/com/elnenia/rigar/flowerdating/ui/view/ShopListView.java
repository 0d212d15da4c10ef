package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.entity.ShopResult;

import java.util.List;

/**
 * Shop list screen, paged and filtered by label id.
 */
public interface ShopListView {
    void showToast(String msg);

    void stopRefreshing();

    void showShops(List<ShopResult> shopResultList);

    int getPageCount();

    int getPageNo();

    void setTotalCount(int totalCount);

    void showError(AppException error);

    void showProgress();

    int getPageSize();

    String getLabelId();

    void onFirstLoad();

    /**
     * Lets the presenter show the progress dialog on the first load only.
     */
    boolean isFirstLoad();

    void appendShops(List<ShopResult> shopResultList);

    void hideProgress();

    void showLoadComplete(boolean complete);

    void showLabels(List<Label> labelList);
}
