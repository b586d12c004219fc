/*
 * Both the GPS and compass sources implement it; the compass source always answers false and null
 * to the location calls.
 */
package com.pelnozo.compass.metro.location;

/**
 * A source of the user's location or heading, reported to one observer between start and stop.
 */
public interface UserStateProvider {
	void subscribeObserver(UserStateObserver userStateObserver);

	void start();

	void stop();

	boolean isGpsProviderAvailable();

	boolean isNetworkProviderAvailable();

	Double getLatitude();

	Double getLongitude();
}
