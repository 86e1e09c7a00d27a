package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform list (not served; ShareView names it by its obfuscated
 * name com.umeng.socialize.b.a_2): the platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
