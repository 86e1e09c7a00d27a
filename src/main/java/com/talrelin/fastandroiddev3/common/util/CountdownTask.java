/*
 * Offers a listener type for finished countdowns and a single entry point that passes work on to
 * ThreadUtil.
 */
package com.talrelin.fastandroiddev3.common.util;

import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;

/**
 * Support of the countdowns: their bookkeeping runs on one background thread, in the order it is
 * given, and a listener hears when a countdown reaches zero.
 */
public class CountdownTask {

    /** Told, with the countdown's target, when that countdown has run out. */
    public interface OnFinishListener {
        <T> void onFinish(T target);
    }

    /** Runs the work on the background thread after the work given before. */
    public static void execute(Runnable runnable) {
        // The runnable goes to ThreadUtil unchanged; ThreadUtil decides which thread runs it and
        // in what order.
        ThreadUtil.execute(runnable);
    }
}
