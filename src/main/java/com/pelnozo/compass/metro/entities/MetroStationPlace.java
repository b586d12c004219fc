/*
 * Wraps a MetroStation as a Place, with the station's lines as its items; id, name and coordinates
 * are read from the station on each call.
 */
package com.pelnozo.compass.metro.entities;

import com.pelnozo.compass.metro.data.MetroStation;

import java.util.ArrayList;

/**
 * A subway station whose items are its lines.
 */
public class MetroStationPlace extends Place {
	private MetroStation metroStation;

	public MetroStationPlace(MetroStation metroStation) {
		this.metroStation = metroStation;
		// The list is copied here, so lines set on the station afterwards are not seen; a null
		// list throws NullPointerException.
		setItems(new ArrayList<PlaceItem>(metroStation.getMetroLines()));
	}

	@Override
	public int getId() {
		return metroStation.getId();
	}

	@Override
	public String getName() {
		return metroStation.getName();
	}

	@Override
	public Integer getIconResource() {
		return null;
	}

	@Override
	public double getLatitude() {
		return metroStation.getLatitude();
	}

	@Override
	public double getLongitude() {
		return metroStation.getLongitude();
	}

	@Override
	public String getHiddenName() {
		return getName();
	}
}
