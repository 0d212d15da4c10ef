package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.ArticleApi;
import com.elnenia.rigar.flowerdating.ui.view.TemplateAView;

public class TemplateAController {
    TemplateAView view;

    public TemplateAController(TemplateAView templateAView) {
        this.view = templateAView;
    }

    /**
     * The content view is shown before the request starts. The template id is turned into text
     * with "" + for the API.
     */
    public void loadTemplateA() {
        TemplateACallback templateACallback = new TemplateACallback(this);
        this.view.showContent();
        ArticleApi.getArticle("" + this.view.getTemplateId(), templateACallback);
    }
}
