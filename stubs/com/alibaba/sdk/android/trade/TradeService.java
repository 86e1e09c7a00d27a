package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

import java.util.Map;

/**
 * Stand-in for TradeService (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): opens a Taobao page (an item or the orders) to buy from.
 * Taobao trade is an outside payment service that is not here: showing a page answers a failure,
 * nothing is paid.
 */
public class TradeService {
    public void show(Object page, Object taokeParams, Activity activity, Map<String, String> exParams,
                     TradeProcessCallback callback) {
        // Always answers a failure on the main thread, where the SDK opens the page.
        TradeFailure.report(callback);
    }

    static class TradeFailure {
        static void report(final TradeProcessCallback callback) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ResultCode.SYSTEM_EXCEPTION.code, ResultCode.SYSTEM_EXCEPTION.message);
                }
            });
        }
    }
}
