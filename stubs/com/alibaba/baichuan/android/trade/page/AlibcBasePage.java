package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for AlibcBasePage (Alibaba Baichuan trade SDK, not served): a Taobao page to open.
 */
public abstract class AlibcBasePage {
}
