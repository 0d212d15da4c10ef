/*
 * Holds one shop's full record as a mutable bean: login and identity fields, contact phones,
 * location and delivery radius, legal and bank details, scores and rating count, and delivery and
 * carriage options. Every getter returns its field and every setter stores its argument as given,
 * with no validation, conversion or derived values. Every field is an object type, so any value
 * left unset reads back as null rather than zero, and unboxing it before a null check throws.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;

/**
 * 商店信息
 */
public class Shop {


    private Long shopId;             //商店ID
    private String shopName;         //商店名称
    private String headPic;          //商店头像
    /**
     * Stored and returned exactly as it was passed to setPassword; this class does not change the
     * value in any way.
     */
    private String password;         //商店密码
    private String phone;            //商店手机号码
    private String fixedPhone;       //商店的固定电话
    private String secondaryPhone;   //辅助电话
    private Date creatTime;          //商店创建时间
    /**
     * A bare Integer code; this class defines no constants for its values, so its meaning comes
     * only from the code that writes it.
     */
    private Integer status;          //商店的状态
    private String identityId;       //身份证号码
    /**
     * Latitude and longitude are independent Doubles with no range check and no link between them,
     * so a shop can hold one of them and have the other null. Code that reads a position from them
     * has to handle that case.
     */
    private Double latitude;         //纬度
    private Double longitude;        //经度
    private String shopAddress;      //商店位置
    /**
     * A Double radius with no unit or bound fixed by this class; null when it was never set.
     */
    private Double radius;           //商店配送半径
    private String lawPerson;        //商店法人
    private String shopDescription;  //商店描述
    /**
     * The two scores and evalueteNums are set separately; nothing here recalculates a score when
     * the rating count changes, or the reverse.
     */
    private Double evaluateShow;     //商店展示评分
    private Double evaluateReal;     //商店实际评分
    private Integer evalueteNums;    //商店评价人数
    private String bankName;         //开户银行
    private String bankProvince;     //开户省市
    private String bankCity;         //开户城市
    private String bankAccountName;  //开户姓名
    /**
     * transportType and carriageScheme are Integer codes with no constants defined in this class,
     * so valid values are whatever the writing code uses.
     */
    private Integer transportType;   //配送方式
    private Integer carriageScheme;  //运费方案
    /**
     * isDelete and isNew are boxed flags that start as null, so compare them with equals or check
     * for null before unboxing them.
     */
    private Integer isDelete;        //是否删除
    private Integer isNew;           //是否新加的商店


    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getSecondaryPhone() {
        return secondaryPhone;
    }

    public Date getCreatTime() {
        return creatTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getIdentityId() {
        return identityId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public Double getRadius() {
        return radius;
    }

    public String getLawPerson() {
        return lawPerson;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public Double getEvaluateShow() {
        return evaluateShow;
    }

    public Double getEvaluateReal() {
        return evaluateReal;
    }

    public Integer getEvalueteNums() {
        return evalueteNums;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public Integer getTransportType() {
        return transportType;
    }

    public Integer getCarriageScheme() {
        return carriageScheme;
    }

    /**
     * Reads bankAccountNumber, which is declared just below this method; in Java the place where a
     * field is declared in the class body does not affect access from methods.
     */
    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    private String bankAccountNumber; // 银行账户


    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.secondaryPhone = secondaryPhone;
    }

    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setLawPerson(String lawPerson) {
        this.lawPerson = lawPerson;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public void setEvaluateShow(Double evaluateShow) {
        this.evaluateShow = evaluateShow;
    }

    public void setEvaluateReal(Double evaluateReal) {
        this.evaluateReal = evaluateReal;
    }

    public void setEvalueteNums(Integer evalueteNums) {
        this.evalueteNums = evalueteNums;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setTransportType(Integer transportType) {
        this.transportType = transportType;
    }

    public void setCarriageScheme(Integer carriageScheme) {
        this.carriageScheme = carriageScheme;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    /**
     * Returns the boxed flag unchanged, which is null for a Shop that never had it set.
     */
    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }
}
