package com.talrelin.fastandroiddev.common.util;

import android.content.Context;
import android.net.Uri;

import com.talrelin.fastandroiddev.baselib.utils.FileUtil;

/**
 * 文件工具，同 FileUtil
 */
public class StorageUtil extends FileUtil {

    public static String getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
