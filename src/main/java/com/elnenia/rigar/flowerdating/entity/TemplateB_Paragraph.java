/*
 * Carries one paragraph of a B-layout template: title, summary, index, a price pair, festival
 * label, product id and its list of TemplateB_Image entries. The accessors store and return values
 * as given, with no checks.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.List;

/**
 * 模板B的段落数据
 *
 */
public class TemplateB_Paragraph {
	/**
	 * Boxed Double, like originalCost, so either price stays null until it is set. Nothing here
	 * relates cost to originalCost.
	 */
	private Double cost;
	private String festivalLabel;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * getImageList.
	 */
	private List<TemplateB_Image> imageList;
	private Double originalCost;
	/**
	 * Integer rather than int, so an unset index is null, not 0.
	 */
	private Integer paragraphIndex;
	private String paragraphSummery;
	private String paragraphTitle;
	private String produckId;
	public Double getCost() {
		return cost;
	}
	
	public String getFestivalLabel() {
		return festivalLabel;
	}
	public List<TemplateB_Image> getImageList() {
		return imageList;
	}
	public Double getOriginalCost() {
		return originalCost;
	}
	public Integer getParagraphIndex() {
		return paragraphIndex;
	}
	public String getParagraphSummery() {
		return paragraphSummery;
	}
	public String getParagraphTitle() {
		return paragraphTitle;
	}
	public String getProduckId() {
		return produckId;
	}
	public void setCost(Double cost) {
		this.cost = cost;
	}
	
	public void setFestivalLabel(String festivalLabel) {
		this.festivalLabel = festivalLabel;
	}
	public void setImageList(List<TemplateB_Image> imageList) {
		this.imageList = imageList;
	}
	public void setOriginalCost(Double originalCost) {
		this.originalCost = originalCost;
	}
	public void setParagraphIndex(Integer paragraphIndex) {
		this.paragraphIndex = paragraphIndex;
	}
	public void setParagraphSummery(String paragraphSummery) {
		this.paragraphSummery = paragraphSummery;
	}
	public void setParagraphTitle(String paragraphTitle) {
		this.paragraphTitle = paragraphTitle;
	}
	public void setProduckId(String produckId) {
		this.produckId = produckId;
	}
	
	
	
	
	
}
