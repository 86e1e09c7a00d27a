package com.example.tengxunim.sdk.constant;

/**
 * 常量数据
 */
public class Constant {

    /**
     * Both values are zero here; they must be replaced with the real SDK values before the IM SDK
     * can be used.
     */
    public static final int SDK_APPID = 0; // 填入实际的 SDK AppID
    public static final int ACCOUNT_TYPE = 0; // 填入实际的账号类型
}
