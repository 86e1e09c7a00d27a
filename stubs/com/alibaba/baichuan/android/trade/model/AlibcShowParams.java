package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for AlibcShowParams (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.i.b_2): how a Taobao page is shown, and its title.
 */
public class AlibcShowParams {
    private final OpenType openType;
    private final boolean needPush;
    private String title;

    public AlibcShowParams(OpenType openType, boolean needPush) {
        this.openType = openType;
        this.needPush = needPush;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
