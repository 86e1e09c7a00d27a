package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

/**
 * Stand-in for AlibcTrade (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.b_2): opens a Taobao page to buy from. Taobao trade is an
 * outside payment service that is not here: showing a page answers a failure, nothing is paid.
 */
public class AlibcTrade {
    /**
     * Baichuan's show opens the Taobao page to buy from. This stub opens nothing and returns
     * ERROR_UNAVAILABLE (-1), posting onFailure with the same code to a non-null callback on the
     * main looper.
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           final AlibcTradeCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(AlibcTradeSDK.ERROR_UNAVAILABLE, "Taobao trade is not available");
                }
            }
        });
        return AlibcTradeSDK.ERROR_UNAVAILABLE;
    }
}
