package com.tencent.imsdk.ext.group;

/**
 * Stand-in for TIMGroupCacheInfo of the older Tencent IM SDK (ext.group), which the served imsdk
 * 5.1.62 no longer has: a group's details and the user's own place in it, as cached on the device.
 */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupSelfInfo selfInfo;

    public TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupSelfInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }
}
