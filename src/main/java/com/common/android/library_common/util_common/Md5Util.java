/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex; if hashing
 * throws, the input itself is returned.
 */
package com.common.android.library_common.util_common;

import java.security.MessageDigest;

public class Md5Util {

	private static String byteToHex(byte bt) {
		char[] Digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		char[] temp = new char[ 2 ];
		// The mask removes sign-extended bits after the shift: byte -1 becomes int 0xFFFFFFFF, >>>
		// 4 gives 0x0FFFFFFF, and & 0x0F gives 15, so -1 prints as "ff".
		temp[ 0 ] = Digit[ bt >>> 4 & 0X0F ];
		temp[ 1 ] = Digit[ bt & 0X0F ];

		String s = new String( temp );
		return s;
	}

    public static String md5(String string) {
		StringBuilder md5str = new StringBuilder();
		//1.创建一个提供信息摘要算法的对象，初始化为md5算法对象
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			//2.将消息变成byte数组
			byte[] bytes = digest.digest(string.getBytes("utf-8"));

			//3.循环遍历bytes，将生成的加密数子转换成16进制数字
			for (byte b : bytes) {
				// Each of the 16 digest bytes adds two characters, for 32 in total.
				String s = byteToHex(b);
				md5str.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
			md5str.append(string);
		}

		return md5str.toString();
    }
}
