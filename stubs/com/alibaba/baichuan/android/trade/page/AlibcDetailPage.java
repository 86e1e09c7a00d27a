package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for AlibcDetailPage (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.j.b_2): a Taobao item's page.
 */
public class AlibcDetailPage extends AlibcBasePage {
    public final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
