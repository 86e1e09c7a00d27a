package com.talrelin.fastandroiddev.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 把秒数时间按 pattern 格式化；不是数字时返回 null
     */
    public static String format(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
        } catch (Exception e) {
            return null;
        }
    }
}
