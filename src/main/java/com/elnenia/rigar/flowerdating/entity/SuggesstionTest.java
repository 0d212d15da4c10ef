/*
 * Models a page laid out in two parts, A and B, each with a title image, a background, a validity
 * string and a list of Content entries, plus theme, footer and separator images and a template
 * mark. Content pairs a picture URL with a sequence string and a product id string. Each accessor
 * reads or writes one field with no checks, and every scalar value, including the validity flags
 * and the sequence, is kept as a String.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.List;

/**
 *         设置 建议测试
 */

public class SuggesstionTest {


    /**
     * 图标：图片URL
     */
    private String theme_picURL;

    /**
     * Held by reference, so changing a list obtained from getPartA_content changes this object's
     * list as well.
     */
    private List<Content> partA_content;
    private String partA_titleURL;
    private String partA_background;
    /**
     * A String, unlike TemplateA's boolean partA_valid, so code that moves data between the two
     * classes has to convert the value itself.
     */
    private String partA_valid;
    private String partB_titleURL;
    private String partB_background;
    private List<Content> partB_content;
    private String       partB_valid;
    private String       foot_picURL;
    /**
     * An ordinary settable String here; in contrast, the getTemplateMark methods of TemplateA and
     * TemplateB each return a fixed literal.
     */
    private String       templateMark;
    /**
     * partAB_separateURL and partA_separateURL are two distinct images with similar names, so take
     * care to map each one to the right field.
     */
    private String       partAB_separateURL;
    private String       partA_separateURL;


    public String getFoot_picURL() {
        return foot_picURL;
    }


    public String getPartAB_separateURL() {
        return partAB_separateURL;
    }

    public String getPartA_background() {
        return partA_background;
    }


    public List<Content> getPartA_content() {
        return partA_content;
    }

    public String getPartA_separateURL() {
        return partA_separateURL;
    }

    public String getPartA_titleURL() {
        return partA_titleURL;
    }

    public String getPartA_valid() {
        return partA_valid;
    }

    public String getPartB_background() {
        return partB_background;
    }

    public List<Content> getPartB_content() {
        return partB_content;
    }

    public String getPartB_titleURL() {
        return partB_titleURL;
    }

    public String getPartB_valid() {
        return partB_valid;
    }

    public String getTemplateMark() {
        return templateMark;
    }

    public String getTheme_picURL() {
        return theme_picURL;
    }

    public void setFoot_picURL(String foot_picURL) {
        this.foot_picURL = foot_picURL;
    }



    public void setPartAB_separateURL(String partAB_separateURL) {
        this.partAB_separateURL = partAB_separateURL;
    }

    public void setPartA_background(String partA_background) {
        this.partA_background = partA_background;
    }


    public void setPartA_content(List<Content> partA_content) {
        this.partA_content = partA_content;
    }

    public void setPartA_separateURL(String partA_separateURL) {
        this.partA_separateURL = partA_separateURL;
    }

    public void setPartA_titleURL(String partA_titleURL) {
        this.partA_titleURL = partA_titleURL;
    }

    public void setPartA_valid(String partA_valid) {
        this.partA_valid = partA_valid;
    }

    public void setPartB_background(String partB_background) {
        this.partB_background = partB_background;
    }

    public void setPartB_content(List<Content> partB_content) {
        this.partB_content = partB_content;
    }

    public void setPartB_titleURL(String partB_titleURL) {
        this.partB_titleURL = partB_titleURL;
    }

    public void setPartB_valid(String partB_valid) {
        this.partB_valid = partB_valid;
    }

    public void setTemplateMark(String templateMark) {
        this.templateMark = templateMark;
    }

    public void setTheme_picURL(String theme_picURL) {
        this.theme_picURL = theme_picURL;
    }

    /**
     * 内容：产品的图片和ID
     */
    public static class Content {


        /**
         * This is Content's only constructor, so every instance is created with all three values
         * given, though any of them may still be null.
         */
        public Content(String content_picURL, String content_sequence, String content_productId) {
            this.content_picURL = content_picURL;
            this.content_sequence = content_sequence;
            this.content_productId = content_productId;
        }

        /**
         * 图标:图片URL
         */
        private String content_picURL;

        /**
         * 图表:sequence
         */
        private String content_sequence;


        //内容-商品ID
        private String content_productId;

        public String getContent_picURL() {
            return content_picURL;
        }

        public String getContent_productId() {
            return content_productId;
        }

        /**
         * Returns the sequence as text, so ordering Content objects by it with String comparison
         * puts "10" before "2".
         */
        public String getContent_sequence() {
            return content_sequence;
        }

        public void setContent_picURL(String content_picURL) {
            this.content_picURL = content_picURL;
        }

        public void setContent_productId(String content_productId) {
            this.content_productId = content_productId;
        }

        public void setContent_sequence(String content_sequence) {
            this.content_sequence = content_sequence;
        }
    }

}
