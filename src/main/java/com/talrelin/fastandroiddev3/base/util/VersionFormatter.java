/*
 * Cuts a version name down to its first run of digits and dots, skipping any leading letters and
 * dropping trailing dots.
 */
package com.talrelin.fastandroiddev3.base.util;

/**
 * The numeric part of a version name, as the server compares versions: "2.3.1-beta" gives
 * "2.3.1", "v1.0" gives "1.0"; null gives "".
 */
public class VersionFormatter {

    public static String format(String versionName) {
        if (versionName == null) return "";
        String s = versionName.trim();
        int start = 0;
        while (start < s.length() && !Character.isDigit(s.charAt(start))) start++;
        int end = start;
        while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.')) end++;
        // With no digit at all, start and end both reach the length and the result is "". Trailing
        // dots are then cut, so "3.0.-rc" gives "3.0".
        String version = s.substring(start, end);
        while (version.endsWith(".")) version = version.substring(0, version.length() - 1);
        return version;
    }
}
