/*
 * Describes a single-column article layout tied to an article id: a theme image with X and Y ratio
 * ints, a themeTitle, summery and background string, and a list of TemplateB_Paragraph entries.
 * Accessors read or write one field each, and the template mark is fixed to "templateB".
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.List;

public class TemplateB {

      // 主图比例-X 坐标
      private int theme_picRatioX;
      // 主图比例-Y 坐标
      private int theme_picRatioY;
      // 主图URL
      private String theme_picURL;

      private String summery;    //摘要
      private String background; //背景
      private String themeTitle; //题目

      private List<TemplateB_Paragraph> paragraphList;//段落列表

    /**
     * Final with no setter; getTemplateMark returns the same literal directly and does not read
     * this field.
     */
    private final String templateMark = "templateB";
    private String articleId;


      /**
       * This constructor sets articleId when the object is created, while the no-argument
       * constructor below leaves it null until setArticleId is called. With either one, the ratios
       * start at 0 and every other field starts at null.
       */
      public TemplateB(String articleId){
        this.articleId = articleId;
    }

      public TemplateB() {

      }
      public String getArticleId() {
        return articleId;
    }

    public String getBackground() {
        return background;
    }

    public List<TemplateB_Paragraph> getParagraphList() {
        return paragraphList;
    }

    public String getSummery() {
        return summery;
    }

    public String getTemplateMark() {
        return "templateB";
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public int getTheme_picRatioX() {
        return theme_picRatioX;
    }

    public int getTheme_picRatioY() {
        return theme_picRatioY;
    }

    public String getTheme_picURL() {
        return theme_picURL;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setParagraphList(List<TemplateB_Paragraph> paragraphList) {
        this.paragraphList = paragraphList;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public void setTheme_picRatioX(int theme_picRatioX) {
        this.theme_picRatioX = theme_picRatioX;
    }

    public void setTheme_picRatioY(int theme_picRatioY) {
        this.theme_picRatioY = theme_picRatioY;
    }

    public void setTheme_picURL(String theme_picURL) {
        this.theme_picURL = theme_picURL;
    }
}
