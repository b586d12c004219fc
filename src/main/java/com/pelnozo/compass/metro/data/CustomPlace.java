/*
 * Holds one custom place's values, fixed at construction and read back through getters.
 */
package com.pelnozo.compass.metro.data;

public class CustomPlace {
	private int id;
	private String type;
	private String code;
	private String name;
	private String address;
	private String specifics;
	/**
	 * Single precision keeps about seven significant digits, so a coordinate such as 55.75123 is
	 * held to within about a metre.
	 */
	private float latitude;
	private float longitude;

	public CustomPlace(int id, String type, String code, String name, String address, String specifics,
			float latitude, float longitude) {
		this.id = id;
		this.type = type;
		this.code = code;
		this.name = name;
		this.address = address;
		this.specifics = specifics;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}
}
