/*
 * Turns a number into a short string with a metric suffix: values under 1000 print as they are,
 * and larger ones are divided by the largest suffix step not above them and rounded half-up to one
 * decimal.
 */
package com.evveria.app.utils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatUtils {
	
	private static final NavigableMap<Double, String> suffixes = new TreeMap<>();
	static {
		suffixes.put(1_000D, "k");
		suffixes.put(1_000_000D, "M");
		suffixes.put(1_000_000_000D, "G");
		suffixes.put(1_000_000_000_000D, "T");
		suffixes.put(1_000_000_000_000_000D, "P");
		suffixes.put(1_000_000_000_000_000_000D, "E");
	}

	/**
	 * Double.MIN_VALUE, the smallest positive double, is shown as 1.0, and negatives recurse on
	 * their absolute value with a leading minus.
	 */
	public static String doubleFormat(double value) {
		if (value == Double.MIN_VALUE)
			return doubleFormat(1f);
		if (value < 0)
			return "-" + doubleFormat(-value);// note:负数
		if (value < 1000)
			return Double.toString(value); // deal with easy case 小于1000

		Map.Entry<Double, String> e = suffixes.floorEntry(Double.valueOf(value));
		Double divideBy = e.getKey(); // 1000L 10的3次方
		String suffix = e.getValue();// k
		// sign is the value over a tenth of the step, so dividing it by ten again gives
		// value/step; for example 1500 gives sign 15.0 and "1.5k", and 2.5e6 gives sign 25.0 and
		// "2.5M".
		double sign = value / (divideBy / 10);
		boolean isRound = (sign < 100) && (sign / 10 != sign / 10d);
		double f1 = sign / 10;
		f1 = new BigDecimal(f1).setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		double f2 = sign / 10;
		BigDecimal b = new BigDecimal(f2);
		f2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		return isRound ? f1 + suffix : f2 + suffix;
	}

	public static String intFormat(int value) {
		double doubleValue = Double.valueOf(value);
		return doubleFormat(doubleValue);
	}
	
}
