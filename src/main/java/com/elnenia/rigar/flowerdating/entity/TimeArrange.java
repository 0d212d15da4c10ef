/*
 * Groups a start time, an end time, a current time and two duration values, all kept as Strings,
 * with an int day count. The class does no parsing or arithmetic, so each value keeps whatever
 * format callers store.
 */
package com.elnenia.rigar.flowerdating.entity;

public class TimeArrange {
	private String start;
	private String end;
	private String nowTime;
	private String longTime;
	private String daylongTime;
	/**
	 * Primitive int, so it reads 0 until setDays is called.
	 */
	private int days;
	public String getDaylongTime() {
		return daylongTime;
	}
	public int getDays() {
		return days;
	}
	public String getEnd() {
		return end;
	}
	public String getLongTime() {
		return longTime;
	}
	public String getNowTime() {
		return nowTime;
	}
	public String getStart() {
		return start;
	}
	public void setDaylongTime(String daylongTime) {
		this.daylongTime = daylongTime;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public void setLongTime(String longTime) {
		this.longTime = longTime;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	public void setStart(String start) {
		this.start = start;
	}
	
	
}
