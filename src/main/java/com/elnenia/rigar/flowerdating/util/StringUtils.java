/*
 * Static helpers for empty checks, phone-number validation and lenient integer parsing.
 */
package com.elnenia.rigar.flowerdating.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    // 大陆手机号码：1开头的11位数字，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话：区号(3-4位，可带-)加7-8位号码
    private static final Pattern TELEPHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    /**
     * 为null或者长度为0时返回true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        // Null returns false instead of throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 联系电话：手机号码或固定电话
     */
    public static boolean isValidPhone(String phone) {
        // Mobile numbers pass, and so do landlines such as "010-12345678" or "0101234567".
        return isPhoneNumber(phone) || (phone != null && TELEPHONE.matcher(phone).matches());
    }

    public static int toInt(String str, int defValue) {
        try {
            // Trimming lets " 42 " parse to 42. Null, "4.2" and values beyond the int range all
            // fall back to defValue through the catch.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
