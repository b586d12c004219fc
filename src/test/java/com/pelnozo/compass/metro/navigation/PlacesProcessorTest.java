/*
 * Feeds places at known offsets from a fixed origin into PlacesProcessor and checks
 * getPlaceGroups. Places are grouped by bearing within a 30° window, each group keeps at most its
 * two nearest places, and taxi availability comes from the TaxiProvider given to the constructor.
 */
package com.pelnozo.compass.metro.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnozo.compass.metro.data.CustomPlace;
import com.pelnozo.compass.metro.entities.Place;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PlacesProcessorTest {
	private static final double LAT = 55.75;
	private static final double LON = 37.62;

	private static CustomPlace place(int id, double dLat, double dLon) {
		// Offsets are degrees added to the origin and narrowed to float, hence the tolerances in
		// the assertions.
		return new CustomPlace(id, "macdonalds", "c" + id, "n" + id, "a" + id, "", (float) (LAT + dLat), (float) (LON + dLon));
	}

	private static int[] ids(PlaceGroup group) {
		return group.getPlaces().stream().mapToInt(Place::getId).toArray();
	}

	@Test
	public void placesWithin30DegreesShareAGroupKeepingTheTwoNearestFarthestFirst() {
		// A provider that always returns null marks no place taxi-available.
		PlacesProcessor processor = new PlacesProcessor(LAT, LON, (a, b, c, d) -> null);
		// North at 1, 3, 2 km (ids 1, 2, 3), then one 20° off north at 0.5 km, then one due east.
		processor.addCustomPlaces(Arrays.asList(place(1, 0.009, 0), place(2, 0.027, 0), place(3, 0.018, 0),
				place(4, 0.0045 * Math.cos(Math.toRadians(20)), 0.0045 * Math.sin(Math.toRadians(20)) / Math.cos(Math.toRadians(LAT))),
				place(5, 0, 0.01)));
		List<PlaceGroup> groups = processor.getPlaceGroups();
		assertEquals(2, groups.size());
		// The farthest (2) is dropped first, then 3; the group keeps the angle of its first place.
		assertEquals(Arrays.toString(new int[] {1, 4}), Arrays.toString(ids(groups.get(0))));
		assertEquals(90, groups.get(0).getAngle(), 0.1);
		assertEquals(Arrays.toString(new int[] {5}), Arrays.toString(ids(groups.get(1))));
		assertEquals(0, groups.get(1).getAngle(), 0.1);
		// 0.009° of latitude is about 0.009 × 111195 ≈ 1001 m.
		assertEquals(1000, groups.get(0).getPlaces().get(0).getDistance(), 5);
	}

	@Test
	public void aPlaceJoinsTheFirstGroupInRangeNotTheClosestAndExactly30DegreesStartsANewOne() {
		PlacesProcessor processor = new PlacesProcessor(LAT, LON, (a, b, c, d) -> null);
		// Multiplying the longitude offsets by k undoes the shrinking of longitude degrees at this
		// latitude, so each place lies at exactly the bearing noted beside it.
		double k = 1 / Math.cos(Math.toRadians(LAT));
		processor.addCustomPlaces(Arrays.asList(
				place(1, 0.01, 0),                                                          // 90°
				place(2, 0.01 * Math.sin(Math.toRadians(45)), 0.01 * Math.cos(Math.toRadians(45)) * k), // 45°
				place(3, 0.01 * Math.sin(Math.toRadians(66)), 0.01 * Math.cos(Math.toRadians(66)) * k), // 66°: 24 from 90, 21 from 45
				place(4, 0.01 * Math.sin(Math.toRadians(15)), 0.01 * Math.cos(Math.toRadians(15)) * k))); // 15°: 30 from 45
		List<PlaceGroup> groups = processor.getPlaceGroups();
		assertEquals(3, groups.size());
		// Place 3 is within 30° of both groups but lands in the first one made, the 90° group.
		assertTrue(Arrays.stream(ids(groups.get(0))).anyMatch(id -> id == 3));
		// Place 4 is exactly 30° from 45°, which does not count as in range, so it starts the
		// third group.
		assertEquals(4, groups.get(2).getPlaces().get(0).getId());
	}

	@Test
	public void taxiAvailabilityComesFromTheTaxiProvider() {
		// A non-null company marks a place taxi-available, and only the place north of the origin
		// gets one.
		PlacesProcessor processor = new PlacesProcessor(LAT, LON, (a, b, lat, lon) -> lat > LAT ? "north taxi" : null);
		processor.addCustomPlaces(Arrays.asList(place(1, 0.01, 0), place(2, -0.01, 0)));
		assertTrue(processor.getPlaceGroups().get(0).getPlaces().get(0).isTaxiAvailable());
		assertFalse(processor.getPlaceGroups().get(1).getPlaces().get(0).isTaxiAvailable());
	}
}
