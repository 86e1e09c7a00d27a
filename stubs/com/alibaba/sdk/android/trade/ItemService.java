package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

/**
 * Stand-in for ItemService (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): opens a Taobao item by its id to buy it. Taobao trade is an
 * outside payment service that is not here: it answers a failure, nothing is paid.
 */
public class ItemService {
    public void showItemDetailByItemId(Activity activity, TradeProcessCallback callback,
                                       TaeWebViewUiSettings settings, long itemId, int itemType,
                                       Map<String, String> exParams) {
        // Always reports a failure and opens nothing; the SDK opens the item's page.
        TradeService.TradeFailure.report(callback);
    }
}
