package com.hyphenate;

/**
 * Stand-in for Hyphenate's EMCallBack (the Hyphenate/Easemob customer-service SDK is not served;
 * KefuChatManager names it by its obfuscated name com.hyphenate.a_2): told how a request ended.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
