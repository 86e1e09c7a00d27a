package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMSdkConfig (the served imsdk does its work in native code): the app's
 * IM id and how much the SDK logs.
 */
public class TIMSdkConfig {
    private final int sdkAppId;
    /**
     * Stored only: nothing here reads the log level or the print flag, so unlike the Tencent IM
     * SDK, which uses them to filter and print its own logs, setting them changes no output.
     */
    private TIMLogLevel logLevel = TIMLogLevel.INFO;
    private boolean logPrint;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }
}
