/*
 * Builds a geo URI from the coordinates and the label, and starts whichever activity handles it,
 * reporting whether one was found.
 */
package com.talrelin.fastandroiddev3.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands a destination to the map app of the device.
 */
public class MapUtils {

    /** Opens the map app on the place with that name; false when the device has none. */
    public static boolean openNavigation(double latitude, double longitude, String name, Activity activity) {
        // Locale.US keeps the decimal point a dot in every locale. A null name becomes an empty
        // label, e.g. 1.5 and 2 give "geo:1.500000,2.000000?q=1.500000,2.000000()".
        String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, Uri.encode(name == null ? "" : name));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
