/*
 * Writes log lines tagged with the calling class, method and line, each preceded by a divider
 * printed as a warning. Debug and info output requires debugEnabled, while warn and error always
 * print.
 */
package com.dallera.lzh.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger {
    public static String tag = "Domestic";
    public static boolean debugEnabled = false;
    private static void printDivider() {
        Log.w(tag, "----------------------------------");
    }
    /**
     * Joins the arguments with no separator, so ("a", 1, null) becomes a1null. No arguments give
     * an empty message.
     */
    private static String joinArgs(Object[] args) {
        if (args == null || args.length == 0){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Object o : args){
            sb.append(String.valueOf(o));
        }
        return sb.toString();
    }
    private static String formatLocation(StackTraceElement element) {
        String fullClassName = element.getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();
        String method = String.format(Locale.getDefault(), "%s.%s(Line:%d)", className, methodName, lineNumber);
        return !TextUtils.isEmpty(tag) ? tag + ":" + method : method;

    }

    private static StackTraceElement callerElement() {
        // Index 4 assumes this is called directly from one of the public log methods, so the frame
        // reached is their caller. Calling it from any other depth would report the wrong
        // location.
        return Thread.currentThread().getStackTrace()[4];
    }
    public static void logDebug(Object... args ) {
        if (debugEnabled){
            String location = formatLocation(callerElement());
            printDivider();
            Log.d(location, joinArgs(args));
        }
    }
    public static void logError(Object... args ) {
        String location = formatLocation(callerElement());
        printDivider();
        Log.e(location, joinArgs(args));
        for (Object o : args){
            // Only Exception arguments get their stack traces printed; other Throwables are just
            // joined into the message.
            if (o instanceof  Exception) {
                ((Exception) o).printStackTrace();
            }
        }
    }
    public static void logInfo(Object... args ) {
        if (debugEnabled) {
            String location = formatLocation(callerElement());
            printDivider();
            Log.i(location, joinArgs(args));
        }
    }
    public static void logWarn(Object... args ) {
        String location = formatLocation(callerElement());
        printDivider();
        Log.w(location, joinArgs(args));
    }
}
