/*
 * Does DES encryption and decryption with a key made from a string's bytes. encrypt encrypts and
 * then writes the ciphertext as uppercase hex. decrypt turns hex back into bytes and then
 * decrypts, so the two form a round trip when the same key is used. JCE failures, such as a key
 * shorter than eight bytes, are rethrown as RuntimeException.
 */
package com.elnenia.rigar.flowerdating.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具
 * 
 */
public class DesCipher {
	public static final String decrypt(String str, String key) {
		// The hex text is read two characters per byte. Both the key and the decrypted bytes use
		// the platform default charset.
		return new String(decryptBytes(fromHexString(str.getBytes()),
				key.getBytes()));
	}

	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; b != null && i < b.length; i++) {
			// Single-digit values get a leading zero, so byte 0x0A becomes "0A" and every byte
			// takes exactly two characters.
			String plainText = Integer.toHexString(0xff & b[i]);
			if (plainText.length() == 1) {
				sb.append('0');
			}
			sb.append(plainText);
		}
		return sb.toString().toUpperCase();
	}

	public static byte[] encryptBytes(byte[] str, byte[] key) {
		try {
			// 生成一个可信任的随机数源
			SecureRandom sr = new SecureRandom();

			// 从原始密钥数据创建DESKeySpec对象
			DESKeySpec dks = new DESKeySpec(key);

			// 创建一个密钥工厂，然后用它把DESKeySpec转换成
			// 一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			// DESKeySpec reads the first eight key bytes. Shorter keys fail here and are wrapped
			// below.
			SecretKey securekey = keyFactory.generateSecret(dks);

			// Cipher对象实际完成加密操作
			Cipher cipher = Cipher.getInstance("DES");

			// 用密钥初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

			// 现在，获取数据并加密
			// 正式执行加密操作
			byte[] data = cipher.doFinal(str);
			return data;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static final String encrypt(String str, String key) {
		try {
			// A null plaintext returns null rather than failing.
			if (str != null) {
				return toHexString(encryptBytes(str.getBytes(), key.getBytes()));
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] fromHexString(byte[] b) {
		// Odd-length input cannot form whole bytes, so it throws IllegalArgumentException.
		if ((b.length % 2) != 0)
			throw new IllegalArgumentException();// 长度不是偶数
		byte[] b2 = new byte[b.length / 2];
		// Each pair is parsed as base 16, so "0A" becomes 10 and "FF" becomes 255, then -1 after
		// the byte cast. A non-hex pair throws NumberFormatException.
		for (int n = 0; n < b.length; n += 2) {
			String item = new String(b, n, 2);
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

	public static byte[] decryptBytes(byte[] src, byte[] key) {
		try {
			// 生成一个可信任的随机数源
			SecureRandom sr = new SecureRandom();

			// 从原始密钥数据创建DESKeySpec对象
			DESKeySpec dks = new DESKeySpec(key);

			// 创建一个密钥工厂，然后用它把DESKeySpec转换成
			// 一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);

			// Cipher对象实际完成解密操作
			Cipher cipher = Cipher.getInstance("DES");

			// 用密钥初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

			// 现在，获取数据并解密
			// 正式执行解密操作
			return cipher.doFinal(src);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
