package com.alibaba.sdk.android.trade.page;

/**
 * Stand-in for MyOrdersPage (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): the user's Taobao orders, of one status or all.
 */
public class MyOrdersPage {
    public final int status;
    public final boolean allOrder;

    public MyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }
}
