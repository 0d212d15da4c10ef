/*
 * Encodes bytes as standard Base64 with '=' padding and no line breaks. It builds each group of
 * three input bytes into a 24-bit value, then reads out four 6-bit alphabet indexes from low to
 * high.
 */
package com.elnenia.rigar.flowerdating.util;

/**
 * Encodes Base64.
 * 
 */
public class Base64 {

	/**
	 * Index 64 is the padding character, used when an input group is short.
	 */
	private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
			.toCharArray();
	private static byte[] reverseIndex;
	static {
		// Maps each byte value back to its 6-bit index. Characters outside A-Z, a-z, 0-9, '+' and
		// '/' map to -1.
		reverseIndex = new byte[256];
		for (int i = 0; i < 256; i++) {
			reverseIndex[i] = (byte) -1;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			reverseIndex[i] = (byte) (i - 'A');
		}
		for (int i = 'a'; i <= 'z'; i++) {
			reverseIndex[i] = (byte) (i + 26 - 'a');
		}
		for (int i = '0'; i <= '9'; i++) {
			reverseIndex[i] = (byte) (i + 52 - '0');
		}
		reverseIndex['+'] = 62;
		reverseIndex['/'] = 63;
	}

	/**
	 * 
	 * Encodes a String.
	 * 
	 * 
	 * 
	 * @param str
	 * 
	 *            String
	 * 
	 * @return
	 * 
	 *         String
	 */
	public static String encodeToString(String str) {
		// str.getBytes() uses the platform default charset, so non-ASCII output depends on it.
		return new String(encode(str.getBytes()));
	}

	/**
	 * Encodes a byte array into Base64 format. No blanks or line breaks are inserted in the output.
	 * 
	 * 
	 * @param in
	 *            An array containing the data bytes to be encoded.
	 * @return A character array containing the Base64 encoded data.
	 */
	public static char[] encode(byte[] in) {
		// Every group of up to three bytes gives four characters. Two bytes give ((2+2)/3)*4 = 4,
		// and empty input gives an empty array.
		char[] out = new char[((in.length + 2) / 3) * 4];
		int i = 0;
		int index = 0;
		for (; i < in.length; i += 3) {
			boolean quad = false;
			boolean trip = false;
			int val = (0xFF & (int) in[i]);
			val <<= 8;
			if ((i + 1) < in.length) {
				val |= (0xFF & (int) in[i + 1]);
				trip = true;
			}
			val <<= 8;
			if ((i + 2) < in.length) {
				val |= (0xFF & (int) in[i + 2]);
				quad = true;
			}
			// Short groups are padded. For "Ma" (77, 97), val is 0x4D6100, so quad is false and
			// out[3] is '='. The higher indexes 22 and 19 give "TWE=".
			out[index + 3] = ALPHABET[(quad ? (val & 0x3F) : 64)];
			val >>= 6;
			out[index + 2] = ALPHABET[(trip ? (val & 0x3F) : 64)];
			val >>= 6;
			out[index + 1] = ALPHABET[(val & 0x3F)];
			val >>= 6;
			out[index + 0] = ALPHABET[(val & 0x3F)];
			index += 4;
		}
		return out;
	}
}
