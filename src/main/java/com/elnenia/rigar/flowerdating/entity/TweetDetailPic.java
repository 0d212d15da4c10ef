/*
 * Holds one picture of a recommendation detail: its own id, the id of the detail it belongs to,
 * its URL and its X/Y ratio.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 推荐详细图片
 */
public class TweetDetailPic {
	private Long id;

	private Long detailId;

	private String picUrl;

	/**
	 * Boxed Integer, like picRatioY, so a missing ratio is null rather than 0.
	 */
	private Integer picRatioX;

	private Integer picRatioY;
	
	public Long getDetailId() {
		return detailId;
	}

	public Long getId() {
		return id;
	}

	public Integer getPicRatioX() {
		return picRatioX;
	}

	public Integer getPicRatioY() {
		return picRatioY;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPicRatioX(Integer picRatioX) {
		this.picRatioX = picRatioX;
	}

	public void setPicRatioY(Integer picRatioY) {
		this.picRatioY = picRatioY;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}
