package com.alibaba.sdk.android;

import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;

/**
 * Stand-in for AlibabaSDK (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): hands out the SDK's services by type, or null for one it
 * does not have.
 */
public class AlibabaSDK {
    private static final TradeService TRADE_SERVICE = new TradeService();
    private static final ItemService ITEM_SERVICE = new ItemService();

    public static <T> T getService(Class<T> type) {
        if (type == TradeService.class) {
            return type.cast(TRADE_SERVICE);
        }
        if (type == ItemService.class) {
            return type.cast(ITEM_SERVICE);
        }
        return null;
    }
}
