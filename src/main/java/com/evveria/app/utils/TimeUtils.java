/*
 * Converts between the server's UTC timestamp text and local date text, and formats second counts
 * as minutes and seconds. The SimpleDateFormat instances are static and shared by every caller.
 */
package com.evveria.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the server (ISO-8601 in UTC) and of the screens.
 */
public class TimeUtils {

    /** Server time, e.g. 2016-05-01T08:30:00.000Z. */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * The three formats below, and the picker format, use the device's local time zone.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat SIMPLE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /** Chart axis label, e.g. 05/01. */
    public static final SimpleDateFormat SIMPLE_DATE_MONTH = new SimpleDateFormat("MM/dd", Locale.US);
    /** Picker text, e.g. 2016年05月01日 08:30. */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    static {
        // The 'Z' in the pattern is a literal, not a zone field. Setting UTC makes both parsing
        // and formatting treat the digits as UTC.
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Parses a server time; null when the text is not one.
     */
    public static Date parseDate(String time) {
        try {
            // parse(String) reads from the start and ignores trailing text. Text that does not fit
            // the pattern from the start throws ParseException, which becomes null.
            return TIME_FORMAT.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A play time in seconds as mm:ss.
     */
    public static String getTime(long seconds) {
        // 125 seconds gives "02:05". Minutes are not capped at two digits, so 6000 seconds gives
        // "100:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * yyyy-MM-dd to server time (midnight local time).
     */
    public static String convertDate(String date) {
        // The date is read as local midnight. On a device at UTC+8 it becomes 16:00 of the
        // previous day in the result.
        return convert(SIMPLE_DATE_FORMAT, date);
    }

    /**
     * Picker text "yyyy年MM月dd日 HH:mm" to server time.
     */
    public static String converDateTime(String dateTime) {
        // Picker text in local time becomes UTC; text that does not parse gives null.
        return convert(DATE_TIME_FORMAT, dateTime);
    }

    private static String convert(SimpleDateFormat format, String text) {
        try {
            // The date is parsed in the source format's local zone and written by TIME_FORMAT in
            // UTC.
            return TIME_FORMAT.format(format.parse(text));
        } catch (ParseException e) {
            return null;
        }
    }
}
