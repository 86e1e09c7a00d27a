package com.talrelin.fastandroiddev.baselib.utils;

import com.talrelin.fastandroiddev3.base.util.StringUtils;

/**
 * 字符串工具：即 fastandroiddev3 的 StringUtils，另有 isNotEmpty
 */
public class StringUtil extends StringUtils {

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
