/*
 * Stands in for real positioning: start pushes one fixed location and heading to the subscribed
 * observer. Stop does nothing, both providers report available, and the coordinate getters return
 * null.
 */
package com.pelnozo.compass.mcdonalds;

import com.pelnozo.compass.metro.location.UserStateObserver;
import com.pelnozo.compass.metro.location.UserStateProvider;

public class McDonaldsUserLocationProviderMock implements UserStateProvider {
	private double latitude = 55.75391;
	private double longitude = 37.62021;
	private UserStateObserver userLocationObserver;

	@Override
	public void subscribeObserver(UserStateObserver userLocationObserver) {
		this.userLocationObserver = userLocationObserver;
	}

	@Override
	public void start() {
		// subscribeObserver must run before start; otherwise the observer field is null and this
		// call throws NullPointerException.
		userLocationObserver.notifyUserLocation(latitude, longitude, false);
		userLocationObserver.notifyUserDirection(-30.0, true);
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean isGpsProviderAvailable() {
		return true; 
	}

	@Override
	public boolean isNetworkProviderAvailable() {
		return true; 
	}

	@Override
	public Double getLatitude() {
		return null;
	}

	@Override
	public Double getLongitude() {
		return null;
	}
}
