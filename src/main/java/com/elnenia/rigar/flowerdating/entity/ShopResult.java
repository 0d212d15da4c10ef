/*
 * Carries the shop fields that a result list needs: id, name, picture, description, address,
 * creation time, shown score and rating count. It adds a distance and a list of picture URIs,
 * neither of which the Shop record has. Accessors store and return fields unchanged; nothing here
 * computes the distance or copies data from a Shop.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;
import java.util.List;

/**
 * 商店查询结果
 */

public class ShopResult {
    private Date creatTime;           //商店的创建时间
    private Long shopId;           //商店的ID
    private String shopName;           //商店名称
    private String headPic;               //商店的头像
    private String shopDescription;      //商店的描述
    private Integer evalueteNums;// 有测评的人数
    private Double evaluateShow;           //评分
    private String shopAddress;
    /**
     * Held only, never computed here: whoever builds the result sets it, and otherwise it stays
     * null.
     */
    private Double distance;

    private List<String> hotpicUris;

    public Date getCreatTime() {
        return creatTime;
    }


    public Double getDistance() {
        return distance;
    }

    public Double getEvaluateShow() {
        return evaluateShow;
    }

    public Integer getEvalueteNums() {
        return evalueteNums;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * Reads hotpicUris, but the accessor pair is getPics and setPics, so bean-style mapping sees
     * this value as the property "pics". The name hotpicUris is used only by the field itself.
     */
    public List<String> getPics() {
        return hotpicUris;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }


    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }


    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setEvaluateShow(Double evaluateShow) {
        this.evaluateShow = evaluateShow;
    }

    public void setEvalueteNums(Integer evalueteNums) {
        this.evalueteNums = evalueteNums;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setPics(List<String> hotpicUris) {
        this.hotpicUris = hotpicUris;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


}
