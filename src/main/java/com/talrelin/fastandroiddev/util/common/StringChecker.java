/*
 * Checks whether a whole string is a signed integer or decimal number.
 */
package com.talrelin.fastandroiddev.util.common;

import java.util.regex.Pattern;

/**
 * 检查字符串是否为数字
 */
public class StringChecker {

    private static final Pattern INTEGER = Pattern.compile("[+-]?\\d+");
    /**
     * Accepts "5." and ".5" but not ".", "" or exponents like "1e3".
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");

    /**
     * 可带正负号的整数，如 "-12"
     */
    public static boolean isValidInteger(String str) {
        // matches needs the whole string, so " 12" fails.
        return str != null && INTEGER.matcher(str).matches();
    }

    /**
     * 整数或小数，可带正负号，如 "3.14"、"-.5"
     */
    public static boolean isValidDecimal(String str) {
        return str != null && DECIMAL.matcher(str).matches();
    }
}
