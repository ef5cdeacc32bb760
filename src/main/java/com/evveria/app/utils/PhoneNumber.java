/*
 * Checks a text against a mobile number pattern.
 */
package com.evveria.app.utils;

import java.util.regex.Pattern;

public class PhoneNumber {

    /**
     * The pattern is a 1, then a digit from 3 to 9, then nine more digits: eleven digits in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether the text is an 11-digit mainland China mobile number.
     */
    public static boolean isMobile(String number) {
        // matches() needs the whole string to fit, so spaces or a leading +86 fail. A null number
        // throws.
        return MOBILE.matcher(number).matches();
    }
}
