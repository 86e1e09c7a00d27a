/*
 * Turns strings into numbers without throwing: each parse runs StringChecker first (the integer
 * check for int and long, the decimal check for float and double) and returns the default, 0 for
 * the short forms, when the check fails or the parse throws, printing the exception.
 */
package com.talrelin.fastandroiddev.util.common;

import java.util.regex.Pattern;

/**
 * 字符串类型转换工具类
 */
public class ParseUtil {

    public static boolean isBlank(String str) {
        // Blank means null, empty or only whitespace: a string of spaces and tabs is blank, one
        // holding a letter between spaces is not. The pattern is compiled on every call.
        return str == null || str.isEmpty() || Pattern.compile("([\\s]+)").matcher(str).matches();
    }

    public static int parseInt(String intStr) {
        return parseIntOr(intStr, 0);
    }

    public static int parseIntOr(String intStr, int defaultValue) {
        int result = defaultValue;
        if (StringChecker.isValidInteger(intStr)) {
            try {
                // If the checker accepts digits beyond int range, such as 99999999999, parseInt
                // throws and the default is returned, while parseLongOr would accept the same
                // string.
                result = Integer.parseInt(intStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static double parseDouble(String doubleStr) {
        return parseDoubleOr(doubleStr, 0);
    }

    public static double parseDoubleOr(String doubleStr, double defaultValue) {
        double result = defaultValue;
        if (StringChecker.isValidDecimal(doubleStr)) {
            try {
                result = Double.parseDouble(doubleStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static float parseFloat(String floatStr) {
        return parseFloatOr(floatStr, 0);
    }

    public static float parseFloatOr(String floatStr, float defaultValue) {
        float result = defaultValue;
        if (StringChecker.isValidDecimal(floatStr)) {
            try {
                result = Float.parseFloat(floatStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long parseLongOr(String longStr, long defaultValue) {
        long result = defaultValue;
        if (StringChecker.isValidInteger(longStr)) {
            try {
                result = Long.parseLong(longStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long parseLong(String longStr) {
        return parseLongOr(longStr, 0);
    }
}
