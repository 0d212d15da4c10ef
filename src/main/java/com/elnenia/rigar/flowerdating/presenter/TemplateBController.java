package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.ArticleApi;
import com.elnenia.rigar.flowerdating.ui.view.TemplateBView;

public class TemplateBController {
    TemplateBView view;

    public TemplateBController(TemplateBView templateBView) {
        this.view = templateBView;
    }

    /**
     * The progress dialog is shown before the request starts. The article id is turned into text
     * with "" + for the API.
     */
    public void loadTemplateB() {
        TemplateBCallback templateBCallback = new TemplateBCallback(this);
        this.view.showProgress();
        ArticleApi.getArticle("" + this.view.getArticleId(), templateBCallback);
    }
}
