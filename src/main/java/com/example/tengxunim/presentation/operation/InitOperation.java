/*
 * Configures and initializes the TIM SDK in one call and records whether initialization succeeded.
 */
package com.example.tengxunim.presentation.operation;

import android.content.Context;

import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class InitOperation {
    /**
     * Set by start: true once the SDK has accepted its configuration.
     */
    public static boolean isInitYunIm = false;

    /**
     * 初始化腾讯云通信 SDK
     * @param sdkAppId 腾讯云应用id
     * @param logLevel 日志级别
     * @param logPrint 是否打印日志
     */
    public static void start(int sdkAppId, Context context, TIMLogLevel logLevel, boolean logPrint) {
        TIMSdkConfig config = new TIMSdkConfig(sdkAppId)
                .setLogLevel(logLevel)
                .enableLogPrint(logPrint);
        // Overwritten on each call, so a later failed start clears a flag that an earlier call
        // set.
        isInitYunIm = TIMManager.getInstance().init(context, config);
    }
}
