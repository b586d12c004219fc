/*
 * Lists the modes the user can navigate by; each holds a string resource id, and toString looks it
 * up through the application context, so shown names follow the app's localization.
 */
package com.pelnozo.compass.metro.navigation;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.services.SubwayCompassApp;

/**
 * Enumeration of the navigation modes supported by application.
 */
public enum NavigationMode {
	SUBWAY(R.string.subway), CUSTOM_PLACES(R.string.places), WIFI_POINT(R.string.wifi_points), MCDONALDS(R.string.mcdonalds);
	
	
	private int nameResource;
	
	private NavigationMode(int nameResource) {
		this.nameResource = nameResource;
	}
	
	@Override
	public String toString() {
		return SubwayCompassApp.getContext().getString(nameResource);
	}
	
}
