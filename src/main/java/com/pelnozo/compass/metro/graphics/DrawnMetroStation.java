/*
 * Stores the centre and radius of one drawn circle for hit testing.
 */
package com.pelnozo.compass.metro.graphics;

/**
 * A station drawn as a circle; a point hits it when it lies within the radius of the centre.
 */
public class DrawnMetroStation extends DrawnViewElement {
	private float centerX;
	private float centerY;
	private float radius;

	public DrawnMetroStation(float centerX, float centerY, float radius) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}

	@Override
	public boolean contains(float x, float y) {
		float dx = x - centerX;
		float dy = y - centerY;
		// Compares squared distances, so no square root is needed; with centre 100,100 and radius
		// 10, the point 106,108 gives 36 + 64 = 100, which lies on the edge and counts as a hit.
		return dx * dx + dy * dy <= radius * radius;
	}
}
