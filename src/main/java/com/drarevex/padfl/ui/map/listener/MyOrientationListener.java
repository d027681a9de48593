/*
 * Reads the heading from the orientation sensor between calls to start and stop, and passes it to
 * one OnOrientationListener. Readings are compared with the last reported heading, not the
 * previous reading, so small steps are skipped until they add up to a whole degree.
 */
package com.drarevex.padfl.ui.map.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device heading (degrees from north, 0-360) from the orientation sensor while started.
 * Changes under one degree are not reported.
 */
public class MyOrientationListener implements SensorEventListener {
    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    /**
     * NaN means no heading has been reported yet, so the first reading is always passed on.
     */
    private float lastX = Float.NaN;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                // When the device has no orientation sensor, start does nothing and no heading is
                // ever reported.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];
            // The comparison does not wrap around north. With a last value of 10.0, a reading of
            // 10.6 is skipped and 11.0 is reported. A step from 359.5 to 0.2 differs by 359.3 and
            // is reported.
            if (Float.isNaN(lastX) || Math.abs(x - lastX) >= 1.0f) {
                lastX = x;
                if (onOrientationListener != null) {
                    // A heading that passes the check is still stored in lastX even when no
                    // listener is set, and it becomes the new reference.
                    onOrientationListener.onOrientationChanged(x);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float direction);
    }
}
