package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * Stand-in for TradeProcessCallback (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): told how a trade ended.
 */
public interface TradeProcessCallback {
    void onPaySuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
