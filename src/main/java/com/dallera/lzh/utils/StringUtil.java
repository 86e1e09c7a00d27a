/*
 * Small string helpers: a blank check, and conversion between a separated string and an ordered
 * set.
 */
package com.dallera.lzh.utils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class StringUtil {

    /** null、空串或只有空白 */
    public static boolean isEmptyOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 按分隔符拆成集合（保持顺序）；keepEmpty 为 false 时丢掉空的片段 */
    public static Set<String> string2Set(String s, String separator, boolean keepEmpty) {
        Set<String> set = new LinkedHashSet<>();
        if (s == null) return set;
        // Pattern.quote makes the separator literal, so "." or "|" split as plain text, and limit
        // -1 keeps trailing empty parts. Example: "a,,b,a" split by "," gives {a, b}, or {a, "",
        // b} with keepEmpty.
        for (String part : s.split(java.util.regex.Pattern.quote(separator), -1)) {
            if (keepEmpty || !part.isEmpty()) set.add(part);
        }
        return set;
    }

    public static String join(Collection<String> values, String separator) {
        StringBuilder b = new StringBuilder();
        for (String v : values) {
            // Example: [a, b] joined with "," gives "a,b"; an empty collection gives an empty
            // string.
            if (b.length() > 0) b.append(separator);
            b.append(v);
        }
        return b.toString();
    }
}
