/*
 * Holds a user account's profile and device details. The five-argument constructor builds a new
 * registration from the phone, password and device fields and fills in defaults. The no-argument
 * constructor leaves every field null for the setters to fill.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;

/**
 * 用户信息
 */
public class User {
	private Long id;

	private String phone;

	/**
	 * Stored and returned exactly as given; the registration constructor copies the argument
	 * straight in.
	 */
	private String password;

	private String nickName;

	private String headPic;

	/**
	 * birthday is a String while created is a Date, and this class does not parse or check the
	 * birthday format.
	 */
	private String birthday;

	private Integer sex;

	private Date created;

	private String deviceSystem;

	private String deviceModel;

	private String deviceNumber;

	private Integer role;

	/**
	 * A boxed Integer that both constructors leave null until setIsNew is called.
	 */
	private Integer isNew;
	
	private Integer isDelete;
	
	public User(){}
	
	/**
	 * Sets created to the current time, isDelete and sex to 0, role to 2 and nickName to the phone
	 * number, so a user built with phone p starts with nickName p. id, headPic, birthday and isNew
	 * stay null.
	 */
	public User( String phone,
			 String password,
			 String deviceSystem,
			 String deviceModel,
			 String deviceNumber){
		this.phone = phone;
		this.password = password;
		this.deviceSystem = deviceSystem;
		this.deviceModel = deviceModel;
		this.deviceNumber = deviceNumber;
		this.created = new Date();
		this.isDelete = 0;
		this.nickName = phone;
		this.sex=0;
		this.role = 2;
	}
	
	public String getBirthday() {
		return birthday;
	}

	public Date getCreated() {
		return created;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public String getDeviceSystem() {
		return deviceSystem;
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

	public Integer getIsNew() {
		return isNew;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getRole() {
		return role;
	}

	public Integer getSex() {
		return sex;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public void setDeviceSystem(String deviceSystem) {
		this.deviceSystem = deviceSystem;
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

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}



	
}
