/*
 * Base64-encodes the text, then passes its UTF-8 bytes to Digest.digest. Any exception is wrapped
 * in a RuntimeException.
 */
package com.elnenia.rigar.flowerdating.util;

/**
 * 字符串编码及摘要计算工具
 * 
 */
public class EncodedDigest {
	public static String encodeDigest(String plain) {
		try {
			return Digest.digest(Base64.encodeToString(plain).getBytes(
					"UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
