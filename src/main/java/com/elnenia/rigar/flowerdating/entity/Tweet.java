/*
 * Models one recommended post: its picture, title, template mark, ordering sequence, creation
 * time, status, linked article id, praise count and delete flag, plus whether it is praised. Every
 * instance field is a boxed type, so unset values are null, and the accessors store them without
 * checks.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;

/**
 * 推荐
 */
public class Tweet {
	private Long id;

	/**
	 * Holds the praise state. setIsPraise takes any Integer, so the UNPRAIDES and PRAISED values
	 * below are only the two values this class names.
	 */
	private Integer isPraise;
	/**
	 * Static ints shared by all instances; no code in this class reads them.
	 */
	public static int UNPRAIDES = 0;//未点赞
	public static int PRAISED = 1;//已点赞
	private String tweetPic;

	private String tweetTitle;

	private String templateMark;

	private Integer sequence;

	private Date creatTime;

	private String remark;

	private Integer status;

	private Long articleId;

	/**
	 * A stored count kept separate from isPraise; setting isPraise does not change it.
	 */
	private Integer praiseNums;
	
	private Integer isDelete;
	
	
	public Long getArticleId() {
		return articleId;
	}

	public Date getCreatTime() {
		return creatTime;
	}

	public Long getId() {
		return id;
	}

	public Integer getPraiseNums() {
		return praiseNums;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getSequence() {
		return sequence;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTemplateMark() {
		return templateMark;
	}

	public String getTweetPic() {
		return tweetPic;
	}

	public String getTweetTitle() {
		return tweetTitle;
	}

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPraiseNums(Integer praiseNums) {
		this.praiseNums = praiseNums;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTemplateMark(String templateMark) {
		this.templateMark = templateMark;
	}

	public void setTweetPic(String tweetPic) {
		this.tweetPic = tweetPic;
	}

	public void setTweetTitle(String tweetTitle) {
		this.tweetTitle = tweetTitle;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(Integer isPraise) {
		this.isPraise = isPraise;
	}


}
