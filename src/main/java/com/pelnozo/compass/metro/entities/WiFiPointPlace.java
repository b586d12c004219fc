/*
 * Wraps a WiFiPoint as a Place. Its single item is a letterless circle MetroLine with the point's
 * id, labelled with the address; id, name and coordinates are read from the point on each call.
 */
package com.pelnozo.compass.metro.entities;

import android.graphics.Color;

import com.pelnozo.compass.metro.data.MetroLine;
import com.pelnozo.compass.metro.data.WiFiPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A Wi-Fi point named by its organization, with one item: its address, green when the point is
 * free and blue when it is paid.
 */
public class WiFiPointPlace extends Place {
	private WiFiPoint wiFiPoint;

	public WiFiPointPlace(WiFiPoint wiFiPoint) {
		this.wiFiPoint = wiFiPoint;
		List<PlaceItem> placeItems = new ArrayList<>();
		placeItems.add(new MetroLine(wiFiPoint.getId(), wiFiPoint.getAddress(),
				wiFiPoint.isFree() ? Color.GREEN : Color.BLUE, null, "CIRCLE", 0));
		setItems(placeItems);
	}

	@Override
	public int getId() {
		return wiFiPoint.getId();
	}

	@Override
	public String getName() {
		return wiFiPoint.getOrganization();
	}

	@Override
	public Integer getIconResource() {
		return null;
	}

	@Override
	public double getLatitude() {
		return wiFiPoint.getLatitude();
	}

	@Override
	public double getLongitude() {
		return wiFiPoint.getLongitude();
	}

	@Override
	public String getHiddenName() {
		return getName();
	}
}
