/*
 * Wraps a City as a Place. Its single item is a letterless circle MetroLine that carries the
 * city's id and colour and is labelled with the country.
 */
package com.pelnozo.compass.metro.entities;

import com.pelnozo.compass.metro.data.City;
import com.pelnozo.compass.metro.data.MetroLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with one item in the city's colour, named by its country.
 */
public class CityPlace extends Place {
	private City city;

	public CityPlace(City city) {
		this.city = city;
		List<PlaceItem> placeItems = new ArrayList<>();
		placeItems.add(new MetroLine(city.getId(), city.getCountry(), city.getColor(), null, "CIRCLE", 0));
		setItems(placeItems);
	}

	@Override
	public int getId() {
		return city.getId();
	}

	@Override
	public String getName() {
		return city.getName();
	}

	@Override
	public Integer getIconResource() {
		return null;
	}

	@Override
	public double getLatitude() {
		// The float coordinate widens to double, so the value carries only float precision.
		return city.getLatitude();
	}

	@Override
	public double getLongitude() {
		return city.getLongitude();
	}

	@Override
	public String getHiddenName() {
		return getName();
	}
}
