package com.tencent.imsdk.ext.sns;

/**
 * Stand-in for TIMAddFriendRequest of the older Tencent IM SDK (ext.sns), which the served imsdk
 * 5.1.62 no longer has: a request to add the user with this identifier as a friend.
 */
public class TIMAddFriendRequest {
    private final String identifier;

    public TIMAddFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
