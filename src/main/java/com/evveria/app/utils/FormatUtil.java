/*
 * Formats money amounts to two decimals with BigDecimal, rounding half up.
 */
package com.evveria.app.utils;

import java.math.BigDecimal;

/**
 * Money texts.
 */
public class FormatUtil {

    /**
     * A price in yuan with two decimals and the currency sign, e.g. "25.5" gives "¥25.50".
     */
    public static String moneyCurrencyFormat(String price) {
        // A price that is not a number, such as "abc", throws NumberFormatException.
        return "¥" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Two decimals, e.g. 123.45f gives "123.45".
     */
    public static String doubleFormat(float value) {
        // Float.toString keeps the short decimal form, so 1.005f rounds from "1.005" to "1.01"
        // rather than from its binary value.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
