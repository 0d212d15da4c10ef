/*
 * Holds one order: the ids of its shop, user and address, a status code from the constants below,
 * prices, delivery window, remarks and payment data. The main constructor creates a new order in
 * the submitted state with the current time as its creation time. The linked shop, address and
 * detail objects and both forms of payment data are set separately. Setters accept any value, with
 * no checks on status changes.
 */
package com.elnenia.rigar.flowerdating.entity;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Date;

public class Order {

    /***
     * 订单接连状态
     */
    public static final int ORDER_SUMIT = 1;//订单提交
    public static final int ORDER_PAY = 2;//订单付款
    public static final int ORDER_SHOP_TAKE = 3;//店家接单
    public static final int ORDER_SHOP_CANCLE = 4;//店家取消订单
    public static final int ORDER_USER_TAKE = 5;//客户确定收货
    public static final int ORDER_USER_COMMENT = 6;//用户评价
    public static final int ORDER_USER_REFUND = 7;//用户退款
    public static final int ORDER_SHOP_ACCEPT_REFUND = 8;//商家同意接退款
    public static final int ORDER_OUTDATE_CANCEL = 9;//超时取消
    /**
     * The codes run from 1 to 10 with no gaps; setStatus accepts any Integer, so nothing here
     * limits status to these values.
     */
    public static final int ORDER_CANCEL = 10;//手动取消


    /**
     * id
     */
    private Long id;
    /**
     * 店铺id
     */
    private Long shopId;
    /**
     * 地址id
     */
    private Long addressId;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 订单状态
     */
    private Integer status;
    /**
     * 订单状态描述
     */
    private String statusDesc;
    /**
     * 订单状态备注
     */
    private String statusNote;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 支付方式
     */

    private Integer payType;
    /**
     * 订单总价
     */
    private Double totalPrice;

    /**
     * Kept apart from totalPrice; no code in this class adds them up or compares them.
     */
    private Double carriagePrice;
    /**
     * 订单备注
     */
    private String remark;

    /**
     * 祝福语
     */
    private String bless;
    /**
     * 创建时间
     */
    private Date created;
    /**
     * 预期送达时间段开始
     */
    private Date orderTimeBegin;
    /**
     * 预期送达时间段结束
     */
    private Date orderTimeEnd;

    /**
     * Set to 0 by the main constructor; null after the no-argument constructor.
     */
    private Integer isDelete;

    /**
     * These objects sit beside shopId and addressId, but nothing here keeps them consistent; each
     * is set and read on its own.
     */
    private Shop shop;
    private Address address;
    private OrderDetail detail;

    /**
     * 支付参数集合
     */
    private String payInfo;
    /**
     * Payment request object from the WeChat SDK, held apart from the payInfo string; neither is
     * filled by a constructor.
     */
    private PayReq wxPayInfo;

    /**
     * id, remark, status text, delivery times and payment data stay null; created is the current
     * time, isDelete 0 and status ORDER_SUMIT.
     */
    public Order(String orderNo, Long shopId, Long userId, Long addressId, Integer payType, String bless,Date d ,Double totalPrice,Double carriagePrice) {
        this.orderNo = orderNo;
        this.shopId = shopId;
        this.userId = userId;
        this.addressId = addressId;
        this.payType = payType;
        this.bless = bless;
        this.totalPrice = totalPrice;
        this.carriagePrice=carriagePrice;
        created=new Date();
        isDelete=0;
        status=ORDER_SUMIT;
    }

    public Address getAddress() {
        return address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getBless() {
        return bless;
    }

    public Double getCarriagePrice() {
        return carriagePrice;
    }

    public Date getCreated() {
        return created;
    }

    public OrderDetail getDetail() {
        return detail;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getOrderTimeBegin() {
        return orderTimeBegin;
    }

    public Date getOrderTimeEnd() {
        return orderTimeEnd;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public Shop getShop() {
        return shop;
    }

    public Long getShopId() {
        return shopId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusNote() {
        return statusNote;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public PayReq getWxPayInfo() {
        return wxPayInfo;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }

    public void setCarriagePrice(Double carriagePrice) {
        this.carriagePrice = carriagePrice;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDetail(OrderDetail detail) {
        this.detail = detail;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTimeBegin(Date orderTimeBegin) {
        this.orderTimeBegin = orderTimeBegin;
    }

    public void setOrderTimeEnd(Date orderTimeEnd) {
        this.orderTimeEnd = orderTimeEnd;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWxPayInfo(PayReq wxPayInfo) {
        this.wxPayInfo = wxPayInfo;
    }

    /**
     * Leaves every field null, including status and created.
     */
    public Order() {
    }
}
