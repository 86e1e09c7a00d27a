package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's client (Baidu location SDK, not served). Location is a device
 * here without Baidu's service: each request, while the client is started, hands its listeners
 * (on the main thread) the place set in the system property "baidu.location" as
 * "latitude,longitude,city", or a "no fix" result when it is unset or malformed.
 */
public class LocationClient {
    public static final String LOCATION_PROPERTY = "baidu.location";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        // Only sets the flag, so no fix comes until requestLocation; the SDK starts locating on
        // start.
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        // Gives 0 even when no listener is registered, where the SDK answers 2 for that case.
        return 0;
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null) {
            return location;
        }
        String[] parts = setting.split(",", 3);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setCity(parts.length > 2 ? parts[2].trim() : null);
            location.setLocType(BDLocation.TypeNetWorkLocation);
        } catch (RuntimeException e) {
            // malformed setting: no fix
        }
        return location;
    }
}
