/*
 * Hashes a byte array with MD5 and returns the 32-character hex text.
 */
package com.elnenia.rigar.flowerdating.util;

import java.security.MessageDigest;

/**
 * 摘要计算：MD5，结果为小写十六进制
 */
public class Digest {
    public static String digest(byte[] data) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff turns the signed byte into 0–255, so -1 prints as "ff" rather than
            // a negative value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
