/*
 * Wraps Gson for parsing and serializing. Parsing uses a fresh Gson each call with a date format
 * that falls back to yyyy-MM-dd HH:mm:ss. toJson uses Gson's default settings.
 */
package com.elnenia.rigar.flowerdating.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * json工具类，用于Gson对象的序列化、反序列化等操作
 * 
 */
public class GsonUtils {

	private static GsonBuilder createBuilder(String dateFormat) {
		if (StringUtils.isEmpty(dateFormat)) {
			dateFormat = "yyyy-MM-dd HH:mm:ss";
		}
		GsonBuilder b = new GsonBuilder();
		b.setDateFormat(dateFormat);
		return b;
	}

	public static <T> T parseJson(String source, Type type) {
		return parseJsonWithDateFormat(source, type, null);
	}

	public static <T> T parseJsonWithDateFormat(String source, Type type, String dateFormat) {
		T object = null;

		// An empty source skips parsing and returns null.
		if (!StringUtils.isEmpty(source)) {
			Gson gson = createBuilder(dateFormat).create();

			try {
				object = gson.fromJson(source, type);
			} catch (Exception e) {
				// Any parse exception also gives null, so callers cannot tell bad JSON from an
				// empty body.
				object = null;
			}

		}

		return object;
	}

	/**
	 * 
	 * @param object
	 *            Object
	 * 
	 * @return String
	 */
	public static String toJson(Object object) {
		Gson gson = new Gson();
		return gson.toJson(object);
	}
}
