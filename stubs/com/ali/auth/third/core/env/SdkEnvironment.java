package com.ali.auth.third.core.env;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the sign-in SDK's environment (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): the app context it was started with and
 * the executor that runs its callbacks on the main thread.
 */
public class SdkEnvironment {
    public static Context context;
    public static final Executor executor = new Executor();

    public static class Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void postTask(Runnable task) {
            handler.post(task);
        }
    }
}
