package com.alibaba.baichuan.android.trade.callback;

/**
 * Stand-in for AlibcTradeInitCallback (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.e.f_2): told whether the SDK started.
 */
public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
