/*
 * Requests updates from whichever of the GPS and network providers exist on the device, remembers
 * the latest fix and forwards it to the single observer. Both coordinates are null until the first
 * fix and keep the last fix after stop.
 */
package com.pelnozo.compass.metro.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Reports GPS and network fixes from the LocationManager.
 */
public class GpsUserLocationProvider implements UserStateProvider, LocationListener {
	private LocationManager locationManager;
	private UserStateObserver userStateObserver;
	private Double latitude;
	private Double longitude;

	public GpsUserLocationProvider(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void subscribeObserver(UserStateObserver userStateObserver) {
		this.userStateObserver = userStateObserver;
	}

	@Override
	public void start() {
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			// Checking that the provider exists avoids requesting one the device lacks; whether it
			// is enabled is checked separately by the two availability methods.
			if (locationManager.getAllProviders().contains(provider)) {
				// A minimum time and distance of zero ask for every fix the provider produces.
				locationManager.requestLocationUpdates(provider, 0, 0, this);
			}
		}
	}

	@Override
	public void stop() {
		// Drops the requests for both providers at once.
		locationManager.removeUpdates(this);
	}

	@Override
	public boolean isGpsProviderAvailable() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean isNetworkProviderAvailable() {
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	@Override
	public Double getLatitude() {
		return latitude;
	}

	@Override
	public Double getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// A fix from any provider other than GPS is reported with gps false.
		userStateObserver.notifyUserLocation(latitude, longitude,
				LocationManager.GPS_PROVIDER.equals(location.getProvider()));
	}
}
