/*
 * Describes a two-part article layout tied to an articleId: a theme image, title images for parts
 * A and B, two separator images, a footer image, backgrounds, validity flags and two content
 * lists. Each image URL comes with an X and a Y ratio held as ints, and every accessor reads or
 * writes a single field. The template mark is fixed: its field is final, and its getter returns
 * the same literal "templateA".
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.List;

public class TemplateA {


    //档案图标

    private String theme_picURL;    //图标：图片URL
    /**
     * Ratio ints default to 0, so a picture whose ratios were never set reports 0 by 0. Nothing in
     * this class checks that the ratios are positive or relates them to the image.
     */
    private int theme_picRatioX;   //图标：主图比例-X坐标
    private int theme_picRatioY;   //图标：主图比例-Y坐标

    private String partA_titleURL;   //A部分标题：标题图片URL
    private int partA_titleRatioX;  //A部分标题：比例-X坐标
    private int partA_titleRatioY;  //A部分标题：比例-Y坐标

    private String partA_background;  //A部分背景：图片URL
    /**
     * partA_valid and partB_valid are primitive booleans, so a new TemplateA reports both parts as
     * invalid until their setters are called.
     */
    private boolean partA_valid;      //A部分是否有效 ( true/false )

    /**
     * The separator between parts A and B, with its own URL and its own ratio pair.
     */
    private String partAB_separateURL;        //A&B分割：分隔图片URL
    private int    partAB_separateRatioX;     //A&B分割：分隔-X坐标
    private int    partAB_separateRatioY;     //A&B分割：分隔-Y坐标

    /**
     * A separate image from the A and B separator above, with an independent URL and ratio pair;
     * setting one does not affect the other.
     */
    private String partA_separateURL;         //A图底下分数：分隔图片URL
    private int    partA_separateRatioX;      //A图底下分数：分隔-X坐标
    private int   partA_separateRatioY;       //A图底下分数：分隔-Y坐标


    /**
     * Null until it is set. The getter returns this same list, so changes made through the
     * getter's result appear here.
     */
    private List<Template_Content> partA_content;  //A部分的内容： 产品的图片和ID的关系


    private String partB_titleURL;    //B部分标题： 标题图片URL
    private int    partB_titleRatioX;  //B部分标题：  X坐标
    private int    partB_titleRatioY;  //B部分标题：  y坐标

    private String partB_background; //B部分背景
    private boolean partB_valid;    //B部分是否有效：  true / false

    /**
     * The footer image follows the same pattern as the other images: a URL plus X and Y ratios
     * that start at 0.
     */
    private String foot_picURL;   //脚注图标
    private int    foot_picRatioX; //脚注图标：    图片比例-X坐标
    private int    foot_picRatioY; //脚注图标：    图片比例-y坐标

    private  List<Template_Content> partB_content;// B部分内容

    /**
     * Final and given its value where it is declared, so no setter exists. getTemplateMark returns
     * the literal directly instead of reading this field, and both give "templateA".
     */
    private final String templateMark = "templateA";     //样板标识：   "templateA"
    private String articleId;




    /**
     * The only constructor; without a no-argument constructor, every instance is created with an
     * article id, which may be null. All other fields start at null, 0 or false.
     */
    public TemplateA(String articleId){
        this.articleId = articleId;
    }



    public String getArticleId() {
        return articleId;
    }

    public int getFoot_picRatioX() {
        return foot_picRatioX;
    }

    public int getFoot_picRatioY() {
        return foot_picRatioY;
    }

    public String getFoot_picURL() {
        return foot_picURL;
    }

    public int getPartAB_separateRatioX() {
        return partAB_separateRatioX;
    }

    public int getPartAB_separateRatioY() {
        return partAB_separateRatioY;
    }

    public String getPartAB_separateURL() {
        return partAB_separateURL;
    }

    public String getPartA_background() {
        return partA_background;
    }

    public List<Template_Content> getPartA_content() {
        return partA_content;
    }

    public int getPartA_separateRatioX() {
        return partA_separateRatioX;
    }

    public int getPartA_separateRatioY() {
        return partA_separateRatioY;
    }

    public String getPartA_separateURL() {
        return partA_separateURL;
    }

    public int getPartA_titleRatioX() {
        return partA_titleRatioX;
    }

    public int getPartA_titleRatioY() {
        return partA_titleRatioY;
    }

    public String getPartA_titleURL() {
        return partA_titleURL;
    }

    public String getPartB_background() {
        return partB_background;
    }

    public List<Template_Content> getPartB_content() {
        return partB_content;
    }

    public int getPartB_titleRatioX() {
        return partB_titleRatioX;
    }

    public int getPartB_titleRatioY() {
        return partB_titleRatioY;
    }

    public String getPartB_titleURL() {
        return partB_titleURL;
    }

    /**
     * Always returns "templateA", whatever the fields hold. This differs from TemplateB's
     * "templateB", so the mark alone tells the two layouts apart.
     */
    public String getTemplateMark() {
        return "templateA";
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

    /**
     * The getter uses the "is" prefix, so bean-style mapping names this boolean property
     * partA_valid; the same applies to isPartB_valid.
     */
    public boolean isPartA_valid() {
        return partA_valid;
    }

    public boolean isPartB_valid() {
        return partB_valid;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setFoot_picRatioX(int foot_picRatioX) {
        this.foot_picRatioX = foot_picRatioX;
    }

    public void setFoot_picRatioY(int foot_picRatioY) {
        this.foot_picRatioY = foot_picRatioY;
    }

    public void setFoot_picURL(String foot_picURL) {
        this.foot_picURL = foot_picURL;
    }

    public void setPartAB_separateRatioX(int partAB_separateRatioX) {
        this.partAB_separateRatioX = partAB_separateRatioX;
    }

    public void setPartAB_separateRatioY(int partAB_separateRatioY) {
        this.partAB_separateRatioY = partAB_separateRatioY;
    }

    public void setPartAB_separateURL(String partAB_separateURL) {
        this.partAB_separateURL = partAB_separateURL;
    }

    public void setPartA_background(String partA_background) {
        this.partA_background = partA_background;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * are visible through getPartA_content.
     */
    public void setPartA_content(List<Template_Content> partA_content) {
        this.partA_content = partA_content;
    }

    public void setPartA_separateRatioX(int partA_separateRatioX) {
        this.partA_separateRatioX = partA_separateRatioX;
    }

    public void setPartA_separateRatioY(int partA_separateRatioY) {
        this.partA_separateRatioY = partA_separateRatioY;
    }

    public void setPartA_separateURL(String partA_separateURL) {
        this.partA_separateURL = partA_separateURL;
    }

    public void setPartA_titleRatioX(int partA_titleRatioX) {
        this.partA_titleRatioX = partA_titleRatioX;
    }

    public void setPartA_titleRatioY(int partA_titleRatioY) {
        this.partA_titleRatioY = partA_titleRatioY;
    }

    public void setPartA_titleURL(String partA_titleURL) {
        this.partA_titleURL = partA_titleURL;
    }

    public void setPartA_valid(boolean partA_valid) {
        this.partA_valid = partA_valid;
    }

    public void setPartB_background(String partB_background) {
        this.partB_background = partB_background;
    }

    public void setPartB_content(List<Template_Content> partB_content) {
        this.partB_content = partB_content;
    }

    public void setPartB_titleRatioX(int partB_titleRatioX) {
        this.partB_titleRatioX = partB_titleRatioX;
    }

    public void setPartB_titleRatioY(int partB_titleRatioY) {
        this.partB_titleRatioY = partB_titleRatioY;
    }

    public void setPartB_titleURL(String partB_titleURL) {
        this.partB_titleURL = partB_titleURL;
    }

    public void setPartB_valid(boolean partB_valid) {
        this.partB_valid = partB_valid;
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
