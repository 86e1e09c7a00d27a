/*
 * Turns accelerometer readings into shake callbacks. The constructor registers this object for
 * readings at UI rate. onSensorChanged compares each reading's magnitude, less gravity, with the
 * threshold, throttles by wall-clock time and calls the listener given to setListener.
 * Registration lasts until stop, so callers must call stop to release the sensor.
 */
package com.dallera.lzh.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken: the acceleration beyond gravity passes
 * {@link #SHAKE_THRESHOLD} (m/s²), at most once every {@link #SHAKE_INTERVAL_MS}. It listens to
 * the accelerometer from construction until {@link #stop()}; without one it never fires.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    static final float SHAKE_THRESHOLD = 15f;
    static final long SHAKE_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private long lastShake;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or accelerometer leaves the detector unregistered, and it never
        // fires; stop still checks sensorManager for null for that case.
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: a reading of (0, 0, 25) has magnitude 25, about 15.2 beyond 9.81, just over the
        // threshold, while a phone at rest stays near zero.
        double beyondGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // lastShake starts at 0, so the first reading over the threshold always fires; later ones
        // need more than 1000 ms since the last shake.
        if (beyondGravity > SHAKE_THRESHOLD && now - lastShake > SHAKE_INTERVAL_MS) {
            lastShake = now;
            // The interval is used up even when no listener is set.
            if (listener != null) listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
