/*
 * Describes one content picture of a template. It pairs a picture URL and an X/Y ratio with a
 * product id and a sequence number, all exposed as plain getters and setters.
 */
package com.elnenia.rigar.flowerdating.entity;

public class Template_Content {
	/**
	 * The ratio fields and content_sequence are primitive ints that default to 0, while the URL
	 * and product id default to null.
	 */
	private int content_picRatioX;
	private int content_picRatioY;
	private String content_picURL;
	private String content_productId;
	private int content_sequence;
	
	public int getContent_picRatioX() {
		return content_picRatioX;
	}
	public int getContent_picRatioY() {
		return content_picRatioY;
	}
	public String getContent_picURL() {
		return content_picURL;
	}
	public String getContent_productId() {
		return content_productId;
	}
	public int getContent_sequence() {
		return content_sequence;
	}
	public void setContent_picRatioX(int content_picRatioX) {
		this.content_picRatioX = content_picRatioX;
	}
	public void setContent_picRatioY(int content_picRatioY) {
		this.content_picRatioY = content_picRatioY;
	}
	public void setContent_picURL(String content_picURL) {
		this.content_picURL = content_picURL;
	}
	public void setContent_productId(String content_productId) {
		this.content_productId = content_productId;
	}
	public void setContent_sequence(int content_sequence) {
		this.content_sequence = content_sequence;
	}
	
	

	
}
