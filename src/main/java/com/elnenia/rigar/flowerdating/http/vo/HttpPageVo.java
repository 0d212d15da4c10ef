/*
 * Extends the basic response with paging figures. fromString reads all four from the same JSON
 * text as the parent's fields, while setTotalCount derives the page count from the current page
 * size instead of reading it.
 */
package com.elnenia.rigar.flowerdating.http.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 用于需要分页时的情况
 */
public class HttpPageVo extends HttpBasicVo {
	/**
	 * 当前页号
	 */
	private int currentPageNo;
	/**
	 * 每页的条数
	 */
	private int pageSize;
	/**
	 * 全部条目数
	 */
	private int totalCount;
	/**
	 * 全部页数
	 */
	private int totalPageCount;

	@Override
	public void fromString(String httpResponse) {
		super.fromString(httpResponse);
		try {
			// The text is parsed a second time here; the keys are read in order, so a missing one
			// leaves it and every later field unchanged.
			JSONObject json = new JSONObject(httpResponse);
			totalCount = json.getInt("totalCount");
			pageSize = json.getInt("pageSize");
			currentPageNo = json.getInt("currentPageNo");
			totalPageCount = json.getInt("totalPageCount");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getCurrentPageNo() {
		return currentPageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * 全部页数
	 */
	public int getTotalPageCount() {
		return totalPageCount;
	}

	public void setCurrentPageNo(int currentPageNo) {
		this.currentPageNo = currentPageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCount(int totalCount) {
		// Uses the pageSize already set, so setPageSize must come first; a pageSize of 0 throws
		// ArithmeticException.
		setTotalPageCount(totalCount);
		this.totalCount = totalCount;
	}

	void setTotalPageCount(int totalCount) {
		// Rounds up: 23 items at 10 per page gives 2 with a remainder, so 3 pages; 20 gives
		// exactly 2.
		this.totalPageCount = (totalCount % pageSize == 0 ? totalCount
				/ pageSize : totalCount / pageSize + 1);
	}

}
