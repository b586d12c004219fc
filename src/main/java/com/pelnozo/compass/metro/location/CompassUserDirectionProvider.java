/*
 * Registers for the orientation sensor between start and stop and forwards each reading to the
 * single subscribed observer. It reports only heading, so the location getters return null and
 * both provider checks return false.
 */
package com.pelnozo.compass.metro.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the azimuth of the orientation sensor, in degrees clockwise from north.
 */
public class CompassUserDirectionProvider implements UserStateProvider, SensorEventListener {
	private SensorManager sensorManager;
	private UserStateObserver userStateObserver;

	public CompassUserDirectionProvider(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void subscribeObserver(UserStateObserver userStateObserver) {
		// Replaces any earlier observer; it must be set before start, because onSensorChanged
		// calls it directly.
		this.userStateObserver = userStateObserver;
	}

	@Override
	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// A device without this sensor is never registered, so it never reports a heading.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public boolean isGpsProviderAvailable() {
		return false;
	}

	@Override
	public boolean isNetworkProviderAvailable() {
		return false;
	}

	@Override
	public Double getLatitude() {
		return null;
	}

	@Override
	public Double getLongitude() {
		return null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the azimuth; accuracy counts as good only at medium or high status, so low
		// and unreliable readings are flagged.
		userStateObserver.notifyUserDirection(event.values[0],
				event.accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
