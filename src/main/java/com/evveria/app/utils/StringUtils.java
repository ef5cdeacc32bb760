/*
 * Measures text width, counting each letter char as 1 and every other char as 2.
 */
package com.evveria.app.utils;

import android.text.TextUtils;

public class StringUtils {
	
	/**
	 * 返回字符串长度
	 * @param value
	 * @return
	 */
	public static int getCharLength(String value) {
		int valueLength = 0;
		// Null or empty input gives 0; for example "ab 1" gives 1+1+2+2 = 6.
		int length = TextUtils.isEmpty(value) ? 0 : value.length();
        for (int i = 0; i < length; i++) {
            char temp = value.charAt(i);
            // 字母(含汉字)算1，其他字符算2
            if (Character.isLetter(temp)) {
                valueLength += 1;
            } else {
            	valueLength += 2;
            }
        }
        return valueLength;
	}
}
