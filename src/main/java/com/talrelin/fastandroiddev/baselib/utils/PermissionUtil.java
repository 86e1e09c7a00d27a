package com.talrelin.fastandroiddev.baselib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 相机和存储权限的检查与申请
 */
public class PermissionUtil {

    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_STORAGE = 102;

    private final Activity activity;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public boolean hasStoragePermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_STORAGE);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
