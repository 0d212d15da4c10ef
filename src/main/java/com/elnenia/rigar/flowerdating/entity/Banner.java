/*
 * Holds a home-page banner: the picture to show, and the template mark and article id to open when
 * it is tapped.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 首页轮播图，点击打开对应的文章
 */
public class Banner {
    private Long id;
    private String pic;
    private String templateMark;
    private Long articleId;

    public String getPic() {
        return pic;
    }

    public String getTemplateMark() {
        return templateMark;
    }

    public Long getArticleId() {
        return articleId;
    }
}
