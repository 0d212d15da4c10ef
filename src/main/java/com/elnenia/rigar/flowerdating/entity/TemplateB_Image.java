/*
 * Holds one product image of a B-layout template: its URL, an X/Y ratio pair and a sequence
 * number. Each value is read and written through plain accessors with no validation.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 模板B的产品图片
 *
 */
public class TemplateB_Image {
	private int imageRatioX;
	private int imageRatioY;
	/**
	 * A plain int, so an image whose sequence is never set reads as 0.
	 */
	private int imageSequence;
	private String imageURL;
	public int getImageRatioX() {
		return imageRatioX;
	}
	public int getImageRatioY() {
		return imageRatioY;
	}
	public int getImageSequence() {
		return imageSequence;
	}
	public String getImageURL() {
		return imageURL;
	}
	
	public void setImageRatioX(int imageRatioX) {
		this.imageRatioX = imageRatioX;
	}
	public void setImageRatioY(int imageRatioY) {
		this.imageRatioY = imageRatioY;
	}
	public void setImageSequence(int imageSequence) {
		this.imageSequence = imageSequence;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
	
	
}
