/*
 * Receives location fixes and compass headings from the providers; gps is true only for a fix from
 * the GPS provider.
 */
package com.pelnozo.compass.metro.location;

public interface UserStateObserver {
	void notifyUserLocation(double latitude, double longitude, boolean gps);

	/**
	 * @param direction degrees clockwise from north
	 */
	void notifyUserDirection(double direction, boolean goodAccuracy);
}
