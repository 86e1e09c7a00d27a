package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for AlibcMyOrdersPage (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.j.c_2): the user's Taobao orders, of one status or all.
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    public final int status;
    public final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }
}
