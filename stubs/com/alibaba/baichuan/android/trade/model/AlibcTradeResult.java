package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for AlibcTradeResult (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.i.i): the outcome of a trade that went through.
 */
public class AlibcTradeResult {
}
