package com.talrelin.fastandroiddev.core.config;

/**
 * 框架的默认配置
 */
public class DefaultConfig {
}
