package com.baidu.location.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for Baidu location's paths (Baidu location SDK, not served), which the first commit's indoor map matcher uses: the directory that holds the SDK's data (indoor
 * maps under indoorinfo/), on external storage.
 */
public class PathUtils {
    public static String getDataDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "baidu" + File.separator + "location";
    }
}
