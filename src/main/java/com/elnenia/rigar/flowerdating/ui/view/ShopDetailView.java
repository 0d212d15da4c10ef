/*
 * Two separate paging states share this contract. Products use nextProductPage,
 * getProductPageSize, getProductPageCount and setProductTotalCount, while evaluations use
 * nextEvaluatePage, getEvaluatePageCount and setEvaluateTotalCount. Latitude and longitude come
 * back as strings, alongside getLabelId and getAddress for the label search and getShopId for a
 * shop's own list. Each list has both a show and an append method.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.entity.Product;

import java.util.List;

/**
 * Shop detail screen: a shop's products (or products by label near a place) page by page, and the
 * evaluations of the product in view, also page by page.
 */
public interface ShopDetailView {

    void navigateToLogin();

    void hideProgress();

    void setProductTotalCount(int totalCount);

    int getEvaluatePageCount();

    boolean hasMore();

    void finishPage();

    int nextProductPage();

    void showEvaluates(List<Evaluate> evaluateList);

    void showProgress();

    void showProducts(List<Product> productList);

    String getLatitude();

    /**
     * Boxed Long, so callers must handle a null value before unboxing.
     */
    Long getProductId();

    void showToast(String msg);

    void showLoadComplete(boolean complete);

    int getProductPageCount();

    int getProductPageSize();

    void setEvaluateTotalCount(int totalCount);

    int getPageSize();

    int nextEvaluatePage();

    String getShopId();

    void appendProducts(List<Product> productList);

    void showError(AppException error);

    void appendEvaluates(List<Evaluate> evaluateList);

    String getLongitude();

    String getLabelId();

    String getAddress();
}
