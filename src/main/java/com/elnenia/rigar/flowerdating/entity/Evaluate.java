/*
 * Holds one review that a user leaves for a product within an order at a shop, with a score, the
 * review text and the reviewer's name and picture. The full constructor stamps the creation time
 * and clears the delete flag. The no-argument constructor leaves every field null. The rest is
 * plain getters and setters with no checks.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;

public class Evaluate {
    public Evaluate() {
    }
    /**
     * id is not set here, so a new review has a null id until setId is called; created becomes the
     * current time and isDelete 0.
     */
    public Evaluate(Long userId, String userName, String headPic, Long productId, Long orderId, Long shopId, Integer point, String evaluate) {
        this.userId = userId;
        this.userName = userName;
        this.headPic = headPic;
        this.productId = productId;
        this.orderId = orderId;
        this.shopId = shopId;
        this.point = point;
        this.evaluate = evaluate;
        this.created=new Date();
        this.isDelete=0;
    }
    /**
     * Null until setId is called, for example on an object built with the full constructor.
     */
    private Long id;
    private Long userId;
    private String userName;
    private String headPic;//用户头像
    private Long productId;//产品
    private Long orderId;//订单Id
    private Long shopId;//商店Id
    /**
     * Taken as given; no range or sign is enforced on it.
     */
    private Integer point;//积分
    private String evaluate;//评价
    private Date created;//评价时间
    /**
     * 0 from the full constructor and null from the no-argument one.
     */
    private Integer isDelete;//是否删除

    public Date getCreated() {
        return created;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getPoint() {
        return point;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getShopId() {
        return shopId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
