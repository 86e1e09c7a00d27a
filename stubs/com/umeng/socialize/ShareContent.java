package com.umeng.socialize;

/**
 * Stand-in for Umeng share's content (not served; ShareView names it by its obfuscated name
 * com.umeng.socialize.d_2): the text and the media (an image or a web page) to share.
 */
public class ShareContent {
    public String mText;
    public Object mMedia;
}
