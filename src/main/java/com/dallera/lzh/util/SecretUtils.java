/*
 * Hands callers the key held by the JniUtils singleton; the context argument is never read.
 */
package com.dallera.lzh.util;

import android.content.Context;

import com.dallera.common.jni.JniUtils;

/**
 * 登录时带上的 secret：由本地库给出（这里没有本地库时为 null）
 */
public class SecretUtils {

    public static String getSecret(Context context) {
        return JniUtils.getInstance().getKey();
    }
}
