/*
 * Gates every Android log call on the SDK-wide debug flag in SdkConfig, so with debug off each
 * method returns without logging. The level wrappers pass tag and message straight to
 * android.util.Log. logResult builds a framed multi-line report from an ErrorInfo and routes it
 * through one of those wrappers, which check the flag again.
 */
package com.ali.auth.third.core.log;

import android.util.Log;

import com.ali.auth.third.core.config.SdkConfig;
import com.ali.auth.third.core.error.ErrorInfo;

/**
 * SDK logging helpers; nothing is logged unless debug is enabled.
 */
public class AuthLog {

    /**
     * The flag is read on every call, so changing SdkConfig.debug at runtime takes effect on the
     * next log call.
     */
    public static boolean isDebugEnabled() {
        return SdkConfig.debug;
    }

    public static void logDebug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void logErrorMessage(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable e) {
        if (isDebugEnabled()) {
            Log.e(tag, msg, e);
        }
    }

    /**
     * Logs the error info as a block, at the level named by its level field.
     */
    public static void logResult(String tag, ErrorInfo errorInfo, Throwable e) {
        // With debug on, errorInfo must be non-null, since its fields are read without checks; a
        // null code, message or solution prints as the text null.
        if (isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("***********************************************************").append("\n");
            sb.append("错误编码 = ").append(errorInfo.code).append("\n");
            sb.append("错误消息 = ").append(errorInfo.message).append("\n");
            sb.append("解决建议 = ").append(errorInfo.solution).append("\n");
            if (e != null) {
                sb.append("错误堆栈 = ").append(Log.getStackTraceString(e)).append("\n");
            }
            sb.append("***********************************************************").append("\n");
            // The level match is case-sensitive: only D, E and W pick debug, error and warn, and
            // anything else, including null or lowercase, logs at info.
            if ("D".equals(errorInfo.level)) {
                logDebug(tag, sb.toString());
            }
            else if ("E".equals(errorInfo.level)) {
                logErrorMessage(tag, sb.toString());
            }
            else if ("W".equals(errorInfo.level)) {
                logWarn(tag, sb.toString());
            }
            else {
                logInfo(tag, sb.toString());
            }
        }
    }

}
