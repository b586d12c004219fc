/*
 * Holds a list and an angle fixed at construction. The angle follows the same convention as
 * LocationProcessHelper.getAngle, and the activity merges all groups' lists into one.
 */
package com.pelnozo.compass.metro.navigation;

import com.pelnozo.compass.metro.entities.Place;

import java.util.List;

/**
 * Places that lie in about the same direction from the user; the angle is in degrees
 * counter-clockwise from east.
 */
public class PlaceGroup {
	private List<Place> places;
	private double angle;

	public PlaceGroup(List<Place> places, double angle) {
		this.places = places;
		this.angle = angle;
	}

	public List<Place> getPlaces() {
		return places;
	}

	public double getAngle() {
		return angle;
	}
}
