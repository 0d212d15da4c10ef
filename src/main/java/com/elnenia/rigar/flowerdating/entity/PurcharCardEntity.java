/*
 * Holds a shopping card for display. Picture, name and price are all set once in the constructor.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 购物卡
 */
public class PurcharCardEntity {
    private String pic;
    private String name;
    /**
     * A string kept exactly as given, so no number parsing or rounding is done here.
     */
    private String price;

    public PurcharCardEntity(String pic, String name, String price) {
        this.pic = pic;
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
