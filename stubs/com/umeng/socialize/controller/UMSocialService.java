package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the older Umeng share SDK's service (not served): gives its configuration.
 */
public interface UMSocialService {
    SocializeConfig getConfig();
}
