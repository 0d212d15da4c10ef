/*
 * Maps one row of the Address table through ORMLite annotations and also carries a list of carts
 * that is not stored. The coordinate constructor fills in defaults for a new address picked from a
 * location. The two static converters copy text and coordinates between this class and
 * AddressItem, which carries a map LatLng. The other methods are plain getters and setters.
 */
package com.elnenia.rigar.flowerdating.entity;

import com.baidu.mapapi.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "Address")
public class Address {

    public static final String FILENAME="address";
    public static final String ADDRESS_NONE = "0";
    /**
     * The coordinate constructor sets type to TYPE_ABSTRACT.
     */
    public static final int TYPE_ABSTRACT = 1;
    public static final int TYPE_DETAIL = 2;
    /**
     * Most of these strings equal field names, which ORMLite uses as column names, so they can
     * name columns in queries.
     */
    public static final String ID = "id";
    public static final String USER_ID = "userId";
    public static final String CONTACT_NAME = "contactName";
    public static final String CONTACT_PHONE = "contactPhone";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";//district
    public static final String DETAIL = "detail";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TYPE="type";

    /**
     * Primary key is taken from the object, not generated, so createOrUpdate matches rows on this
     * value.
     */
    @DatabaseField(id = true)
    private Long id;
    @DatabaseField
    private Long userId;
    @DatabaseField
    private String contactName;
    @DatabaseField
    private String contactPhone;
    @DatabaseField
    private String address;
    @DatabaseField
    private String detail;
    @DatabaseField
    private String district;
    @DatabaseField
    private Double latitude;
    @DatabaseField
    private Double longitude;
    @DatabaseField
    private Integer isDefault;
    @DatabaseField
    private Integer isDelete;
    @DatabaseField
    private Integer type;
    /**
     * AddressDao.queryForAll sorts on this column, newest first; it stays null after the
     * no-argument constructor or addressItemToAddress unless set.
     */
    @DatabaseField
    private Date created;//插入时间
    /**
     * Stored as an Integer flag; the coordinate constructor sets it to 0.
     */
    @DatabaseField
    private Integer hasCart;
    /**
     * Has no DatabaseField annotation, so it is never written to the table and reads back as null
     * after a query.
     */
    private List<Cart>carts;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public Address() {
    }

    public Integer getHasCart() {
        return hasCart;
    }

    public void setHasCart(Integer hasCart) {
        this.hasCart = hasCart;
    }

    /**
     * Longitude comes before latitude in the parameters; id, contact fields and detail stay null,
     * while created is set to the current time, the flags to 0 and type to TYPE_ABSTRACT.
     */
    public Address(Long userId, Double longitude, Double latitude, String address,String district) {
        this.userId = userId;
        this.longitude=longitude;
        this.latitude=latitude;
        this.address = address;
        this.district=district;
        this.created=new Date();
        this.isDefault=0;
        this.isDelete=0;
        this.type=TYPE_ABSTRACT;
        this.hasCart=0;
    }

    /**
     * Copies only address, detail, district and coordinates, so id, userId, created, type and the
     * flags stay null; item.getLocation() must not be null.
     */
    public static Address addressItemToAddress(AddressItem item){
        Address address=new Address();
        address.setAddress(item.getAddress());
        address.setDetail(item.getDetailAddress());
        address.setDistrict(item.getDistrict());
        address.setLatitude(item.getLocation().latitude);
        address.setLongitude(item.getLocation().longitude);
        return address;
    }
    public static AddressItem addressToAddressItem(Address address){
        AddressItem item=new AddressItem();
        item.setAddress(address.getAddress());
        item.setDetailAddress(address.getDetail());
        item.setDistrict(address.getDistrict());
        // LatLng takes primitive doubles, so a null latitude or longitude throws
        // NullPointerException when unboxed.
        item.setLocation(new LatLng(address.getLatitude(),address.getLongitude()));
        return item;
    }
        public String getAddress() {
        return address;
    }

    public List<Cart> getCarts() {
        return carts;
    }
    public Integer getIsDelete() {
        return isDelete;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public Date getCreated() {
        return created;
    }

    public Integer getType() {
        return type;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getDistrict() {
        return district;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getDetail() {
        return detail;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
