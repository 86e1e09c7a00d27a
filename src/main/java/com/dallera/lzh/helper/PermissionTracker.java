/*
 * Checks four fixed permissions against the activity and sends one analytics flow record, view
 * "permission", that lists the granted ones by short name.
 */
package com.dallera.lzh.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;

/**
 * Reports which of the permissions the main screen asks for the user has granted.
 */
public class PermissionTracker {

    private static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_CONTACTS"
    };

    private final Activity activity;

    public PermissionTracker(Activity activity) {
        this.activity = activity;
    }

    public void track() {
        // Without an activity nothing is checked or reported.
        if (activity == null) return;
        StringBuilder granted = new StringBuilder();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                if (granted.length() > 0) granted.append(',');
                // Keeps the part after the last dot, separated by commas: with storage and fine
                // location granted, the item id is WRITE_EXTERNAL_STORAGE,ACCESS_FINE_LOCATION.
                granted.append(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        // Sent even when nothing is granted, with an empty item id.
        AccessReporter.reportFlow(new AccessParams().setView("permission").setItemId(granted.toString()));
    }
}
