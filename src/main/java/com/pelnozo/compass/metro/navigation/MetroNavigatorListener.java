/*
 * The activity implements it: places and heading arrive through the two update calls, and
 * getNavigationMode returns the mode picked in its spinner.
 */
package com.pelnozo.compass.metro.navigation;

import java.util.List;

public interface MetroNavigatorListener {
	/**
	 * @param placeGroups null while the location is unknown
	 * @param gps whether the last fix came from GPS; null before the first fix
	 */
	void updatePlaces(List<PlaceGroup> placeGroups, Boolean gps);

	/**
	 * @param direction the heading in degrees clockwise from north; null while it is unknown
	 */
	void updateUserDirection(Double direction, boolean goodAccuracy);

	NavigationMode getNavigationMode();
}
