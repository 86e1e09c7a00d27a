/*
 * Reports "64" when the device lists any 64-bit ABI and "32" otherwise; the context is never read.
 */
package com.dallera.lzh.utils;

import android.content.Context;
import android.os.Build;

public class CPUUtil {

    /** 设备的处理器位数："64" 或 "32" */
    public static String getArchType(Context context) {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" : "32";
    }
}
