/*
 * Holds one favourited product, keeping its id, picture, name and price for list display.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 收藏的商品
 */
public class Cart {
    private Long id;
    private Long productId;
    private String productPic;
    private String productName;
    /**
     * Boxed, so it can be null when the data gives no price. Unboxing it without a check would
     * throw.
     */
    private Double productPrice;

    public Long getId() {
        return id;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductPrice() {
        return productPrice;
    }
}
