/*
 * Checks the location permissions of one activity through PermissionHelper. When neither is
 * granted, it asks for both at once, and the user's answer reaches the activity with
 * PermissionHelper.REQUEST_CODE.
 */
package com.talrelin.fastandroiddev3.base.utils;

import android.Manifest;
import android.app.Activity;

import com.talrelin.fastandroiddev3.core.util.PermissionHelper;

/**
 * The location permission of a screen: asked for when it is not granted yet.
 */
public class LocationPermission {

    private final PermissionHelper helper;

    public LocationPermission(Activity activity) {
        helper = new PermissionHelper(activity);
    }

    /** Whether fine or coarse location is granted; when neither is, the user is asked for both. */
    public boolean isGranted() {
        if (helper.has(Manifest.permission.ACCESS_FINE_LOCATION) || helper.has(Manifest.permission.ACCESS_COARSE_LOCATION)) return true;
        // A false result means a prompt has just been requested, so every call made while nothing
        // is granted asks again.
        helper.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        return false;
    }
}
