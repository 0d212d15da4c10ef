package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.entity.Product;

import java.util.List;

/**
 * Evaluation screen, used both to list paged evaluations and products and to submit a new
 * evaluation.
 */
public interface ShopDetailView {

    void onRefresh();

    void hideProgress();

    void setScore(int goodCount);

    int getScore();

    boolean isAnonymous();

    void onSubmit();

    int getTotal();

    void showEvaluates(List<Evaluate> evaluateList);

    void showContent();

    void showProducts(List<Product> productList);

    String getOrderNo();

    /**
     * Boxed Long, so callers must handle a null value before unboxing.
     */
    Long getProductId();

    void showToast(String msg);

    void setLoading(boolean loading);

    int getBadCount();

    int getGoodCount();

    void setPageIndex(int pageIndex);

    int getPageSize();

    int getPageIndex();

    String getContent();

    void appendProducts(List<Product> productList);

    void showError(AppException error);

    void appendEvaluates(List<Evaluate> evaluateList);

    String getImages();

    String getSku();

    String getTags();
}
