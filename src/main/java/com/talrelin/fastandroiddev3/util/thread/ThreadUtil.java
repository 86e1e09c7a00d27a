/*
 * Holds one process-wide single-thread executor, created when the class loads; every execute call
 * queues onto it.
 */
package com.talrelin.fastandroiddev3.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the main thread: one background thread takes the work in the order it is given,
 * so a later write never overtakes an earlier one.
 */
public class ThreadUtil {

    /** Receives the result of background work (on the thread that did the work). */
    public interface Callback {
        <T> void onResult(T result);
    }

    private static final ExecutorService pool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadUtil");
            // Daemon, so a queued or running task never keeps the process alive by itself.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        // A task that throws ends only its own run; the executor starts a new thread for the tasks
        // after it.
        pool.execute(runnable);
    }
}
