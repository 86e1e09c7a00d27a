package com.talrelin.fastandroiddev.common.util;

import android.app.Activity;

import com.talrelin.fastandroiddev.baselib.utils.PermissionUtil;

/**
 * 相机和存储权限的检查与申请，同 PermissionUtil
 */
public class PermissionHelper extends PermissionUtil {

    public PermissionHelper(Activity activity) {
        super(activity);
    }

    public boolean isCameraPermitted() {
        return hasCameraPermission();
    }

    public boolean isStoragePermitted() {
        return hasStoragePermission();
    }
}
