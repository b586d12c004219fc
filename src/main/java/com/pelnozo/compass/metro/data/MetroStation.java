/*
 * Holds a station's id, name and float coordinates, plus its lines, which stay null until
 * setMetroLines is called.
 */
package com.pelnozo.compass.metro.data;

import java.util.List;

public class MetroStation {
	private int id;
	private String name;
	private float latitude;
	private float longitude;
	private List<MetroLine> metroLines;

	public MetroStation(int id, String name, float latitude, float longitude) {
		this.id = id;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public List<MetroLine> getMetroLines() {
		return metroLines;
	}

	/**
	 * MetroStationPlace copies this list in its constructor and fails on null, so the lines must
	 * be set before that place is built.
	 */
	public void setMetroLines(List<MetroLine> metroLines) {
		this.metroLines = metroLines;
	}
}
