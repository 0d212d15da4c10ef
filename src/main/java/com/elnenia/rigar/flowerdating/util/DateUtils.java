/*
 * Offers date formatting, parsing and minute arithmetic, creating a fresh SimpleDateFormat for
 * each call.
 */
package com.elnenia.rigar.flowerdating.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String DEFAULT_PATTERN = "yyyy-MM-dd ";

	public static String format(Date date, String pattern) {
		// A null date returns a single space rather than null.
		if (date == null)
			return " ";
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parse(String dateStr, String pattern) throws ParseException {
		if (StringUtils.isEmpty(dateStr)) {
			// A null or empty string returns null. Unparseable text throws ParseException.
			return null;
		}
		return new SimpleDateFormat(pattern).parse(dateStr);
	}

	/**
	 * 时间增减
	 */
	public static Date addMinutes(Date date, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries overflow into the hour and day: 23:50 plus 20 gives 00:10 the next day.
		// Negative minutes subtract.
		calendar.add(Calendar.MINUTE, minutes);
		return calendar.getTime();
	}
}
