/*
 * Wraps one BaiduMapHelper per start call and passes its first location on to the page's callback.
 */
package com.dallera.lzh.helper;

import android.app.Activity;

import com.baidu.location.BDLocation;

import java.lang.ref.WeakReference;

/**
 * One location for a page, through {@link BaiduMapHelper}: a fix of the last ten minutes is
 * reused unless forceRequest; otherwise the location client is asked. The callback is held
 * weakly, so a page that has gone away is not called; the request stops after the first answer.
 */
public class LocationHelper implements BaiduMapHelper.LocationListener {

    public interface LocationCallback {
        void onReceiveLocation(BDLocation location);
    }

    private final WeakReference<LocationCallback> callback;
    private final boolean forceRequest;
    private BaiduMapHelper helper;

    public LocationHelper(Activity activity, WeakReference<LocationCallback> callback, boolean forceRequest) {
        this.callback = callback;
        this.forceRequest = forceRequest;
    }

    public static boolean isValidLocation(BDLocation location) {
        return BaiduMapHelper.isLocationValid(location);
    }

    /**
     * Each call builds a fresh BaiduMapHelper and replaces the field, so onUpdateLocation stops
     * the most recent request.
     */
    public void start() {
        helper = new BaiduMapHelper(this);
        helper.request(forceRequest);
    }

    @Override
    public void onUpdateLocation(BDLocation location) {
        // Stopping comes first, so the request ends even when the callback is gone.
        if (helper != null) helper.stopLocation();
        // The reference and its target may both be null, and in either case the location is
        // dropped.
        LocationCallback c = callback == null ? null : callback.get();
        if (c != null) c.onReceiveLocation(location);
    }
}
