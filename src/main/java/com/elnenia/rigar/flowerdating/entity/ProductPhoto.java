/*
 * Holds a product detail image and its width-to-height ratio, so the view can size it before the
 * image loads.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 商品详情图，按宽高比显示
 */
public class ProductPhoto {
    private String url;
    /**
     * ratioX and ratioY form the pair; for example, 4 and 3 mean a height of three quarters of the
     * width.
     */
    private int ratioX;
    private int ratioY;

    public String getUrl() {
        return url;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }
}
