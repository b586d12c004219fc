/*
 * Checks the geometry helpers on hand-worked points near 55.75° N: the bearing in degrees
 * counter-clockwise from east, the shortest signed turn between two bearings, and the distance in
 * metres.
 */
package com.pelnozo.compass.metro.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationProcessHelperTest {

	@Test
	public void angleIsCounterClockwiseFromEast() {
		assertEquals(90, LocationProcessHelper.getAngle(55.75, 37.62, 55.76, 37.62), 1e-6);
		assertEquals(0, LocationProcessHelper.getAngle(55.75, 37.62, 55.75, 37.63), 1e-6);
		assertEquals(180, LocationProcessHelper.getAngle(55.75, 37.62, 55.75, 37.61), 1e-6);
		assertEquals(-90, LocationProcessHelper.getAngle(55.75, 37.62, 55.74, 37.62), 1e-6);
		// Longitude degrees shrink with latitude: 0.01° east and 0.01 * cos(55.75°) north is 45°.
		assertEquals(45, LocationProcessHelper.getAngle(55.75, 37.62, 55.75 + 0.01 * Math.cos(Math.toRadians(55.75)), 37.63), 1e-6);
	}

	@Test
	public void deltaAngleIsTheShortestSignedTurn() {
		// Turning from 350 to 10 passes through 0 counter-clockwise, so the turn is +20, not -340.
		assertEquals(20, LocationProcessHelper.getDeltaAngle(350, 10), 1e-9);
		assertEquals(-20, LocationProcessHelper.getDeltaAngle(10, 350), 1e-9);
		assertEquals(-90, LocationProcessHelper.getDeltaAngle(-180, 90), 1e-9);
		assertEquals(0, LocationProcessHelper.getDeltaAngle(-30, 330), 1e-9);
		// Opposite directions are 180 apart either way round, so only the size of the turn is
		// pinned, not its sign.
		assertEquals(180, Math.abs(LocationProcessHelper.getDeltaAngle(0, 180)), 1e-9);
	}

	@Test
	public void distanceIsInMetres() {
		assertEquals(111195, LocationProcessHelper.getDistance(55.0, 37.0, 56.0, 37.0), 10);
		// A degree of longitude here is a degree of latitude, 111195 m, times cos(55.75°), which
		// is about 0.563.
		assertEquals(62590, LocationProcessHelper.getDistance(55.75, 37.0, 55.75, 38.0), 100);
		assertEquals(0, LocationProcessHelper.getDistance(55.75, 37.62, 55.75, 37.62), 1e-9);
	}
}
