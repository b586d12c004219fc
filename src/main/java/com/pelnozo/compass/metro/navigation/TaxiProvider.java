package com.pelnozo.compass.metro.navigation;

/**
 * Tells which taxi company, if any, takes a ride between two points.
 */
public interface TaxiProvider {
	/**
	 * @return the nearest company's name, or null when no company serves the ride
	 */
	String getNearestTaxiCompany(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude);
}
