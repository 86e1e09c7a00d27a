/*
 * Logging helper over android.util.Log. The d, i and v methods print only while the static debug
 * flag is on, whereas e, w and wtf always print. Each of these first writes a warn-level separator
 * line under tagPrefix, then logs its arguments joined with no separator, under a tag naming the
 * calling class, method and source line. The log, debug and error methods take an explicit tag and
 * skip the stack lookup.
 */
package com.dallera.lzh.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	/**
	 * Off by default, so d, i, v, log and debug print nothing until setDebug(true) or
	 * setEnabled(true) is called.
	 */
	private static boolean mDebug = false;
	public static String tagPrefix = "Domestic";

	public static void setDebug(boolean debug) {
		mDebug = debug;
	}

	private static void line() {
		Log.w(tagPrefix, "----------------------------------");
	}

	private static String join(Object[] arr) {
		String s = "";
		if (arr != null && arr.length != 0) {
			StringBuffer sb = new StringBuffer();
			for (Object o : arr) {
				// String.valueOf turns null elements into "null", and no separator is added, so
				// d("id=", 5) logs "id=5".
				sb.append(String.valueOf(o));
			}
			s = sb.toString();
		}
		return s;
	}

	private static String generateTag(StackTraceElement caller) {
		String tag = "%s.%s(Line:%d)";
		String callerClazzName = caller.getClassName();
		// Keeps only the simple name, so "com.x.MainActivity" gives "MainActivity", and with
		// tagPrefix "Domestic" the final tag reads "Domestic:MainActivity.onCreate(Line:42)".
		callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
		tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			tag = tagPrefix + ":" + tag;
		}
		return tag;
	}

	private static StackTraceElement getCallerStackTraceElement() {
		// Index 4 assumes a fixed call depth. This must be called directly from d, e, i, v, w or
		// wtf, and one more wrapper layer in between would tag the wrong frame.
		return Thread.currentThread().getStackTrace()[4];
	}

	public static void d(Object... m) {
		if (mDebug) {
			StackTraceElement caller = getCallerStackTraceElement();
			String tag = generateTag(caller);
			line();
			Log.d(tag, join(m));
		}
	}

	public static void e(Object... m) {
		StackTraceElement caller = getCallerStackTraceElement();
		String tag = generateTag(caller);
		line();
		Log.e(tag, join(m));
		// Besides the joined message, each Exception argument also prints its own stack trace.
		for (Object o : m) {
			if (o instanceof Exception) {
				((Exception) o).printStackTrace();
			}
		}
	}

	public static void i(Object... m) {
		if (mDebug) {
			StackTraceElement caller = getCallerStackTraceElement();
			String tag = generateTag(caller);
			line();
			Log.i(tag, join(m));
		}
	}

	public static void v(Object... m) {
		if (mDebug) {
			StackTraceElement caller = getCallerStackTraceElement();
			String tag = generateTag(caller);
			line();
			Log.v(tag, join(m));
		}
	}

	public static void w(Object... m) {
		StackTraceElement caller = getCallerStackTraceElement();
		String tag = generateTag(caller);
		line();
		Log.w(tag, join(m));
	}

	public static void wtf(Object... m) {
		StackTraceElement caller = getCallerStackTraceElement();
		String tag = generateTag(caller);
		line();
		Log.wtf(tag, join(m));
	}

	/** Logs the message under the tag, when debugging is on; a message alone goes under tagPrefix. */
	public static void log(String tag, Object msg) {
		if (mDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(Object msg) {
		log(tagPrefix, msg);
	}

	public static void debug(String tag, Object msg) {
		log(tag, msg);
	}

	/** Logs the message under the tag whatever the debug flag, as e does. */
	public static void error(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void setEnabled(boolean enabled) {
		setDebug(enabled);
	}
}
