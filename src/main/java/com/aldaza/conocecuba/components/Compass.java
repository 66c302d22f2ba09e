package com.aldaza.conocecuba.components;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import org.oscim.core.MapPosition;
import org.oscim.event.Event;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

/**
 * Map layer for the compass button. OFF: the map turns by gestures and the button follows its bearing.
 * C2D: the device's heading turns the map. C3D: the heading turns the map and the device's pitch tilts it.
 */
public class Compass extends Layer implements SensorEventListener, Map.UpdateListener {

    public enum Mode {OFF, C2D, C3D}

    private final SensorManager sensorManager;
    private final ImageView arrowView;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private Mode mode = Mode.OFF;

    public Compass(Context context, Map map, ImageView arrowView) {
        super(map);
        this.arrowView = arrowView;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        mMap.getEventLayer().enableRotation(mode == Mode.OFF);
        mMap.getEventLayer().enableTilt(mode != Mode.C3D);
        if (mode == Mode.C2D)
            mMap.viewport().setTilt(0);
        listen(mode != Mode.OFF && isEnabled());
    }

    /**
     * The sensor is listened to only while the layer is enabled, so the screen disables it when paused.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        listen(enabled && mode != Mode.OFF);
    }

    private void listen(boolean on) {
        sensorManager.unregisterListener(this);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (on && sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        float heading = (float) Math.toDegrees(orientation[0]);
        mMap.viewport().setRotation(-heading);
        if (mode == Mode.C3D)
            mMap.viewport().setTilt((float) Math.toDegrees(-orientation[1]));
        arrowView.setRotation(-heading);
        mMap.updateMap(true);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onMapEvent(Event e, final MapPosition mapPosition) {
        if (mode == Mode.OFF)
            arrowView.post(new Runnable() {
                @Override
                public void run() {
                    arrowView.setRotation(mapPosition.bearing);
                }
            });
    }
}
