/*
 * Holds one Wi-Fi point's values, fixed at construction; the free flag arrives as an int and is
 * read as a boolean.
 */
package com.pelnozo.compass.metro.data;

public class WiFiPoint {
	private int id;
	private String provider;
	private int free;
	private String organization;
	private String business;
	private String address;
	private float latitude;
	private float longitude;

	public WiFiPoint(int id, String provider, int free, String organization, String business, String address,
			float latitude, float longitude) {
		this.id = id;
		this.provider = provider;
		this.free = free;
		this.organization = organization;
		this.business = business;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public boolean isFree() {
		// Any non-zero value counts as free, so 1 and -1 both give true and only 0 gives false.
		return free != 0;
	}

	public String getOrganization() {
		return organization;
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
