/*
 * Holds a home-page activity entry: its logo and name, plus the template mark and article id used
 * to open it. All fields are private with no setters in this class.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 首页活动入口，按 templateMark 打开对应模板的文章
 */
public class Activity {
    private Long id;
    private String logo;
    private String name;
    private String templateMark;
    private Long articleId;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTemplateMark() {
        return templateMark;
    }

    public Long getArticleId() {
        return articleId;
    }
}
