package com.alibaba.sdk.android.trade.page;

import java.util.Map;

/**
 * Stand-in for ItemDetailPage (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): a Taobao item's page.
 */
public class ItemDetailPage {
    public final String itemId;
    public final Map<String, String> params;

    public ItemDetailPage(String itemId, Map<String, String> params) {
        this.itemId = itemId;
        this.params = params;
    }
}
