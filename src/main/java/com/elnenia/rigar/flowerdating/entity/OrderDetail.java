/*
 * Holds one product line in an order: name, picture, quantity, price and specification text.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 订单中的商品
 */
public class OrderDetail {
    private String productName;
    private String productPic;
    /**
     * Boxed Integer, so it may be null if the value is missing, and callers should check before
     * unboxing.
     */
    private Integer nums;
    private Double totalPrice;
    private String productSpecification;

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public Integer getNums() {
        return nums;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getProductSpecification() {
        return productSpecification;
    }
}
