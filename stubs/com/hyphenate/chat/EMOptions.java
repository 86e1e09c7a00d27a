package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's EMOptions (the Hyphenate/Easemob customer-service SDK is not served;
 * KefuChatManager names it by its obfuscated name com.hyphenate.chat.t): the app key the client
 * starts with.
 */
public class EMOptions {
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
