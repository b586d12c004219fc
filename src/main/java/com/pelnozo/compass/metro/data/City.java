/*
 * Holds one city's values, fixed at construction; CityPlace shows it as a place whose single item
 * is labelled with the country and drawn in the city's colour.
 */
package com.pelnozo.compass.metro.data;

public class City {
	private int id;
	private String code;
	private String name;
	private String country;
	private int color;
	/**
	 * Coordinates are floats, widened to double when CityPlace reports them.
	 */
	private float latitude;
	private float longitude;

	public City(int id, String code, String name, String country, int color, float latitude, float longitude) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.country = country;
		this.color = color;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public int getColor() {
		return color;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}
}
