/*
 * Each place query takes the user's latitude and longitude in degrees; getMetroStationNames takes
 * no position.
 */
package com.pelnozo.compass.metro.data;

import com.pelnozo.compass.metro.navigation.PlaceGroup;

import java.util.List;

/**
 * Finds the places around a point, grouped by their direction from it.
 */
public interface MetroModel {
	List<PlaceGroup> getMetroStationPlaceGroups(double latitude, double longitude);

	List<String> getMetroStationNames();

	List<PlaceGroup> getCustomPlaceGroups(double latitude, double longitude, String placeType);

	List<PlaceGroup> getWiFiPointPlaceGroups(double latitude, double longitude);
}
