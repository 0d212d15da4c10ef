/*
 * Mutable static server settings. serverRootUrl is built once from host and port when the class
 * loads, and CommonUtils.loadServerConfig rebuilds it later.
 */
package com.elnenia.rigar.flowerdating.common;

import java.io.File;

public class AppConstants {
	public static String port = "80";
	public static String host = "http://www.app-server.example";
	// 互联网图片服务
	public static String imageBaseUrl = "http://images.app-server.example/";

	public static String delimiter = "@!";
	public static String logoKey = "LOGO_X1";

	public static String flag = "1";
	public static String serverRootUrl = host + ":" + port
			+ File.separator + "huayue" + File.separator;

}
