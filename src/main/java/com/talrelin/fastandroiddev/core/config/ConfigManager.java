package com.talrelin.fastandroiddev.core.config;

/**
 * 保存框架当前使用的配置
 */
public class ConfigManager {

    private static DefaultConfig config;

    public static void init(DefaultConfig defaultConfig) {
        config = defaultConfig;
    }
}
