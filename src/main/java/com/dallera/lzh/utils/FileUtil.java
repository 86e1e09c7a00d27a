/*
 * Builds the path of a cache subdirectory and prefers external cache while external storage is
 * mounted.
 */
package com.dallera.lzh.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 缓存目录下名为 uniqueName 的子目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir may still return null, so the internal cache is the fallback.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // Only the path is built; this method never creates the directory.
        return new File(cacheDir, uniqueName);
    }
}
