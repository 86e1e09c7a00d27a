package com.alibaba.baichuan.android.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

/**
 * Stand-in for AlibcTradeSDK (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.c_2). Taobao trade is an outside payment service that is not
 * here: starting the SDK reports a failure, so it never counts as started.
 */
public class AlibcTradeSDK {
    public static final int ERROR_UNAVAILABLE = -1;

    /** Whether the SDK has started. */
    public static class InitState {
        private boolean initialized;

        public boolean isInitialized() {
            return initialized;
        }
    }

    public static final InitState initState = new InitState();
    private static AlibcTaokeParams taokeParams;

    /**
     * Baichuan's asyncInit starts the SDK and answers onSuccess when it can. This stub always
     * posts onFailure with ERROR_UNAVAILABLE, and initState is never marked initialized.
     */
    public static void asyncInit(Context context, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(ERROR_UNAVAILABLE, "Taobao trade is not available");
                }
            }
        });
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    public static void destory() {
        initState.initialized = false;
        taokeParams = null;
    }
}
