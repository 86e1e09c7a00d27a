package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

/**
 * Stand-in for Tencent IM's TIMUserConfigMsgExt (the served imsdk does its work in native code):
 * a user config with the message settings added; read receipts are kept as asked.
 */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    private boolean readReceipt;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        readReceipt = enable;
        return this;
    }
}
