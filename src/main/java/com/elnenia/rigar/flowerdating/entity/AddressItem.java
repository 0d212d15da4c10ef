/*
 * Holds a place found by map search: a uid, an address, a detail line, its city and district, and
 * a Baidu LatLng position.
 */
package com.elnenia.rigar.flowerdating.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图搜索得到的地点
 */
public class AddressItem {
    private String uid;
    private String address;
    private String detailAddress;
    private String city;
    private String district;
    /**
     * Stays null until setLocation is called, so callers must check before using it.
     */
    private LatLng location;

    /**
     * The no-argument constructor leaves every field null for the setters to fill.
     */
    public AddressItem() {
    }

    /**
     * city, district and location are still null after this constructor.
     */
    public AddressItem(String uid, String address, String detailAddress) {
        this.uid = uid;
        this.address = address;
        this.detailAddress = detailAddress;
    }

    public String getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
