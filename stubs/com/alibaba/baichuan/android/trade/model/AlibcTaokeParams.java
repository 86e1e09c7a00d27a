package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for AlibcTaokeParams (Alibaba Baichuan trade SDK, not served; LinkNavigator names it by its obfuscated name
 * com.alibaba.baichuan.android.trade.i.c_2): the affiliate ids that trades are credited to.
 */
public class AlibcTaokeParams {
    public final String pid;
    public final String unionId;
    public final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
