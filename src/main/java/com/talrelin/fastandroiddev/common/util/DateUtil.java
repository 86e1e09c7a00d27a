package com.talrelin.fastandroiddev.common.util;

/**
 * 日期工具，同 baselib 的 DateUtil
 */
public class DateUtil extends com.talrelin.fastandroiddev.baselib.utils.DateUtil {

    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }
}
