/*
 * Wraps ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions for one activity.
 * Every check goes through has and every request through request. Requests are answered later, so
 * a check made straight after a request still sees the old state.
 */
package com.talrelin.fastandroiddev3.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions of a screen: whether they are granted, and asking the user for them (the
 * answer comes to the activity's onRequestPermissionsResult with {@link #REQUEST_CODE}).
 */
public class PermissionHelper {

    /**
     * Every request, whatever permissions it asks for, uses this one code, so the activity can
     * tell requests apart only by the permissions listed in the result.
     */
    public static final int REQUEST_CODE = 0x70;

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Whether the storage permission, the one the app needs first, is granted. */
    public boolean isGranted() {
        return hasStoragePermission();
    }

    /** Whether every permission that the app's manifest asks for is granted. */
    public boolean isAllGranted() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A manifest that asks for no permissions gives a null array and counts as all
            // granted. A failed lookup of the app's own package counts as not granted.
            if (info.requestedPermissions == null) return true;
            for (String permission : info.requestedPermissions) {
                // Permissions that Android grants at install also pass has, so only ones still
                // needing the user's consent can end the loop here.
                if (!has(permission)) return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void request(String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public boolean hasStoragePermission() {
        return has(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestStoragePermission() {
        request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean hasCameraPermission() {
        return has(Manifest.permission.CAMERA);
    }

    public void requestCameraPermission() {
        request(new String[]{Manifest.permission.CAMERA});
    }

    /** Whether that permission is granted. */
    public boolean has(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
