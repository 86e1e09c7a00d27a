package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's post (com.sina.weibo.sdk, not served): its text and image.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
