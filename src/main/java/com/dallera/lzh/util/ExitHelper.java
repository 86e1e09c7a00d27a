/*
 * Kills the current process at once by its own pid, so no activity lifecycle callbacks run after
 * the call.
 */
package com.dallera.lzh.util;

import android.os.Process;

/**
 * Ends the app's process, once its pages are closed (a forced update that the user declines).
 */
public class ExitHelper {

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
