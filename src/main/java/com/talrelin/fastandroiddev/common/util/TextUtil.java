package com.talrelin.fastandroiddev.common.util;

import com.talrelin.fastandroiddev.baselib.utils.StringUtil;

/**
 * 字符串工具，同 StringUtil
 */
public class TextUtil extends StringUtil {
}
