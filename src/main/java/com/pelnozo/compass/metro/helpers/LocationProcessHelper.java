/*
 * Static geometry on latitude and longitude in degrees: a flat-earth bearing, a signed angle
 * difference, and haversine distance.
 */
package com.pelnozo.compass.metro.helpers;

public class LocationProcessHelper {
	private static final double EARTH_RADIUS = 6371000; // metres

	/**
	 * Direction from the user to the point, in degrees counter-clockwise from east (90 is north),
	 * within -180 to 180.
	 */
	public static double getAngle(double userLatitude, double userLongitude, double latitude, double longitude) {
		// Scales the longitude difference by cos(latitude) so east and north use comparable units;
		// at latitude 60, one degree east counts as half a degree north.
		double dx = (longitude - userLongitude) * Math.cos(Math.toRadians(userLatitude));
		double dy = latitude - userLatitude;
		return Math.toDegrees(Math.atan2(dy, dx));
	}

	/**
	 * The signed shortest turn from one angle to another, in degrees within -180 to 180.
	 */
	public static double getDeltaAngle(double from, double to) {
		// Java's % keeps the sign of the dividend, so both ends are folded; from 350 to 10 gives
		// -340, and adding 360 gives 20.
		double delta = (to - from) % 360;
		if (delta > 180) {
			delta -= 360;
		} else if (delta < -180) {
			delta += 360;
		}
		return delta;
	}

	/**
	 * Great-circle distance in metres.
	 */
	public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
		double dLat = Math.toRadians(latitude2 - latitude1);
		double dLon = Math.toRadians(longitude2 - longitude1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
				* Math.cos(Math.toRadians(latitude2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Haversine formula: two points one degree of latitude apart give dLat of 0.01745 rad and
		// a distance of about 111195 m.
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}
}
