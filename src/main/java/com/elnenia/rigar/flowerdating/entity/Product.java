/*
 * Holds one product's data as a mutable bean: price, carriage price, two scores, status and flags,
 * the shop id with copies of that shop's name, description and picture, and lists of photos,
 * evaluations and specifications. Every accessor reads or writes exactly one field, with no
 * checks, defaults or derived values, so later readers get whatever a caller last set. The two
 * flag fields pair with constants: hasTeletext with the photo-detail constants declared here, and
 * hasSpecification with the ones in Specification.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;
import java.util.List;

/**
 * 商品信息
 */
public class Product {


    private String primaryPic;      //商品主图
    private String name;            //商品名称
    private Double price;           //商品价格
    private Double carriagePrice;     //运费
    /**
     * The shown score and the real score are separate fields; nothing in this class computes one
     * from the other, so each one is set on its own.
     */
    private Double evaluateShow;    //商品展示评分
    private Double evaluateReal;    //商品实际评分
    private Date creatTime;         //商品创建时间
    private String description;     //商品的描述
    private Long id;                //商品ID
    /**
     * 商品的状态
     */
    private Integer status;
    /**
     * Boxed Integer, so it reads as null until something sets it, and unboxing it to int throws
     * NullPointerException in that case.
     */
    private Integer isDelete;
    /**
     * 是否有图文详情  1：有  0：没有
     */
    private Integer hasTeletext;

    /**
     * 商品图文详情集合
     */
    private List<ProductPhoto> productPhotos;

    /**
     * 店铺Id
     */
    private Long shopId;

    /**
     * 评價集合
     */
    private List<Evaluate> evaluates;


    /**
     * These shop values are copies held on the product; nothing here keeps them in step with the
     * Shop that has this shopId, so they are only as current as whoever set them.
     */
    private String shopName;        //店铺名称
    private String shopDescription; //店铺的描述
    private String shopPic;         //店铺的头像

    /**
     * The values match the hasTeletext meaning of 1 for photo detail and 0 for none. Because
     * hasTeletext is a boxed Integer that starts as null, a check such as getHasTeletext() ==
     * HAS_PHOTO_DETAIL unboxes the field and throws if it was never set.
     */
    public static int NOT_HAS_PHOTO_DETAIL = 0;
    public static int HAS_PHOTO_DETAIL = 1;

    /**
     * 是否有规格 0：没有规格 1：有规格
     */
    private int hasSpecification;

    /**
     * This list is set separately from hasSpecification, so the flag can still read 0 while the
     * list holds entries.
     */
    private List<Specification> specificationList;

    public Double getCarriagePrice() {
        return carriagePrice;
    }

    public Date getCreatTime() {
        return creatTime;
    }

    public String getDescription() {
        return description;
    }

    public Double getEvaluateReal() {
        return evaluateReal;
    }

    public Double getEvaluateShow() {
        return evaluateShow;
    }

    /**
     * Returns the stored list itself, so a caller that changes the returned list changes this
     * product's list too.
     */
    public List<Evaluate> getEvaluates() {
        return evaluates;
    }

    /**
     * Primitive int, so an unset product reads as 0, which is the "no specification" value in the
     * field comment and in Specification.NOT_HAVE_SEPECFICATION.
     */
    public int getHasSpecification() {
        return hasSpecification;
    }

    public Integer getHasTeletext() {
        return hasTeletext;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getPrimaryPic() {
        return primaryPic;
    }

    public List<ProductPhoto> getProductPhotos() {
        return productPhotos;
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

    public String getShopPic() {
        return shopPic;
    }

    public List<Specification> getSpecificationList() {
        return specificationList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCarriagePrice(Double carriagePrice) {
        this.carriagePrice = carriagePrice;
    }

    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvaluateReal(Double evaluateReal) {
        this.evaluateReal = evaluateReal;
    }

    public void setEvaluateShow(Double evaluateShow) {
        this.evaluateShow = evaluateShow;
    }

    public void setEvaluates(List<Evaluate> evaluates) {
        this.evaluates = evaluates;
    }

    public void setHasSpecification(int hasSpecification) {
        this.hasSpecification = hasSpecification;
    }

    public void setHasTeletext(Integer hasTeletext) {
        this.hasTeletext = hasTeletext;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPrimaryPic(String primaryPic) {
        this.primaryPic = primaryPic;
    }

    public void setProductPhotos(List<ProductPhoto> productPhotos) {
        this.productPhotos = productPhotos;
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

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public void setSpecificationList(List<Specification> specificationList) {
        this.specificationList = specificationList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
