/*
 * Reads the clock in whole seconds and converts between text and time with SimpleDateFormat in the
 * default locale. Durations are formatted in UTC so that a count of seconds maps straight onto the
 * pattern's fields. Parsing and currentTime use the device's time zone. currentTime formats the
 * time now and parses that text back, so the fields the pattern leaves out fall to their lowest
 * value.
 */
package com.talrelin.fastandroiddev3.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time now in seconds (the unit of the server's times), and dates to and from text.
 */
public class TimeUtil {

    /** Seconds since 1970. */
    public static long currentSeconds() {
        // Integer division drops the milliseconds, e.g. 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static long nowSeconds() {
        return currentSeconds();
    }

    public static long now() {
        return currentSeconds();
    }

    /**
     * A number of seconds as a duration in the pattern's fields, e.g. "125" with "mm:ss" gives
     * "02:05".
     */
    public static String format(String seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // In any other zone the fields would be shifted, e.g. "125" with "HH:mm:ss" at UTC+1 would
        // give "01:02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(StringUtils.toLong(seconds) * 1000));
    }

    /** The time, in milliseconds, of a text in the pattern; 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        // Blank text and text the pattern cannot read both give 0, the same value as the epoch.
        if (StringUtils.isBlank(text)) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time now, cut to the pattern's precision (with "yyyy-MM-dd", today's start), in milliseconds. */
    public static long currentTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return parseTime(format.format(new Date()), pattern);
    }
}
