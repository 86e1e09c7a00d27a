package com.tencent.imsdk.ext.group;

/**
 * Stand-in for TIMGroupCacheInfo of the older Tencent IM SDK (ext.group): a group's details as
 * cached on the device. The Tencent IM stand-in has no groups, so none is ever made.
 */
public class TIMGroupCacheInfo {
    private TIMGroupCacheInfo() {
    }
}
