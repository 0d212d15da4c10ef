package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.ArticleApi;
import com.elnenia.rigar.flowerdating.ui.view.TemplateAView;

public class TemplateAController {
    TemplateAView view;

    public TemplateAController(TemplateAView templateAView) {
        this.view = templateAView;
    }

    /**
     * The progress dialog is shown before the request starts. The article id is turned into text
     * with "" + for the API.
     */
    public void loadTemplateA() {
        TemplateACallback templateACallback = new TemplateACallback(this);
        this.view.showProgress();
        ArticleApi.getArticle("" + this.view.getArticleId(), templateACallback);
    }
}
