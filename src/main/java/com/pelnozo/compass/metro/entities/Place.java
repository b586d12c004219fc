/*
 * Base class for every place: subclasses supply identity, name and position, while items,
 * distance, taxi flag and list index are set from outside. The activity sorts places by distance
 * and writes each one's position into uiIndex.
 */
package com.pelnozo.compass.metro.entities;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A place shown on the compass and in the list, with its items, its distance from the user in
 * metres and its position in the list.
 */
public abstract class Place {
	private List<PlaceItem> items;
	private double distance;
	private boolean taxiAvailable;
	/**
	 * Null until the activity numbers the places; after that it equals the place's position in the
	 * sorted list.
	 */
	private Integer uiIndex;

	public abstract int getId();

	public abstract String getName();

	public abstract Integer getIconResource();

	public abstract double getLatitude();

	public abstract double getLongitude();

	public abstract String getHiddenName();

	public List<PlaceItem> getItems() {
		return items;
	}

	public void setItems(List<PlaceItem> items) {
		this.items = items;
	}

	/**
	 * The items' colours in item order, each once.
	 */
	public Set<Integer> getColors() {
		// A LinkedHashSet drops repeated colours but keeps first-seen order, so items coloured
		// red, blue, red give red, blue.
		Set<Integer> colors = new LinkedHashSet<>();
		// Relies on setItems having been called, which every subclass constructor does.
		for (PlaceItem item : items) {
			colors.add(item.getColor());
		}
		return colors;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public boolean isTaxiAvailable() {
		return taxiAvailable;
	}

	public void setTaxiAvailable(boolean taxiAvailable) {
		this.taxiAvailable = taxiAvailable;
	}

	public Integer getUiIndex() {
		return uiIndex;
	}

	public void setUiIndex(Integer uiIndex) {
		this.uiIndex = uiIndex;
	}
}
