package com.alibaba.sdk.android.trade.model;

/**
 * Stand-in for TradeResult (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): the outcome of a trade that was paid.
 */
public class TradeResult {
}
