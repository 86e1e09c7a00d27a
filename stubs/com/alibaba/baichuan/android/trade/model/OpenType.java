package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for OpenType (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.i.g): where a Taobao page opens.
 */
public enum OpenType {
    Auto, Native, H5
}
