/*
 * Pairs showProgress with hideProgress around the article load and reports failure through
 * showError or showToast; getArticleId returns a boxed Long, so it can be null.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.TemplateA;

/**
 * Screen showing one TemplateA, looked up by getArticleId.
 */
public interface TemplateAView {

    void showProgress();

    void showToast(String msg);

    void showError(AppException error);

    void hideProgress();

    Long getArticleId();

    void showTemplate(TemplateA template);
}
