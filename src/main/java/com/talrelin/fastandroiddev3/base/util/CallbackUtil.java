package com.talrelin.fastandroiddev3.base.util;

import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;

/**
 * Callbacks of background work.
 */
public class CallbackUtil {

    /** Receives the result of background work; the same as {@link ThreadUtil.Callback}. */
    public interface ResultListener extends ThreadUtil.Callback {
    }
}
