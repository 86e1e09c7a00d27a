package com.tencent.imsdk.ext.sns;

/**
 * Stand-in for TIMFriendResult of the older Tencent IM SDK (ext.sns), which the served imsdk
 * 5.1.62 no longer has: the outcome of a friendship request for one user.
 */
public class TIMFriendResult {
    private final String identifier;
    private final TIMFriendStatus status;

    public TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifer() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
