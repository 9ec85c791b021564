/*
 * Handles accelerometer readings for the game. It looks up the sensor service and the default
 * accelerometer, and records the display's rotation when the object is created. Each accelerometer
 * event's x and y values are then remapped according to the current screen orientation and that
 * recorded rotation.
 */
package com.raldanex.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationSensor implements SensorEventListener {
	private static final String TAG = OrientationSensor.class.getSimpleName();
	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	private final Context context;
	/**
	 * Read once in the constructor, so a later rotation of the display does not change it.
	 */
	private final int defaultOrientation;

	public OrientationSensor(Context context) {
		this.context = context;
		sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor returns null on a device that has no accelerometer.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

		defaultOrientation = wm.getDefaultDisplay().getOrientation();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0];
			float y = event.values[1];
			int screenOrientation = this.context.getResources().getConfiguration().orientation;
			
			// On a landscape screen whose recorded rotation is not ROTATION_0, the axes are
			// swapped and one is negated; for example, x=3 and y=-1 become x=1 and y=3.
			if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && defaultOrientation != Surface.ROTATION_0) {
				float tmp = x;
				x = -y;
				y = tmp;
			}

			// On a portrait screen with rotation ROTATION_0, only x changes sign, so x=2 becomes
			// -2 and y stays the same.
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				if (defaultOrientation == Surface.ROTATION_0) {
					x = -x;
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
