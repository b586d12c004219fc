/*
 * Tests for SQLiteMetroModel's place queries against databases seeded by small DataInitProcessor
 * implementations. Each test builds one model, and the @After method closes it. The model seeds
 * its database through the given processor's init, under the version that processor reports.
 * Results come back as PlaceGroups, which byName flattens into a name-sorted map. The tests cover
 * metro stations with their lines, cities when no station is near, Wi-Fi points, custom places
 * whose search widens until enough are found, locale-specific names, and a reseed when the stored
 * version is older.
 */
package com.pelnozo.compass.metro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.pelnozo.compass.mcdonalds.McDonaldsDataInitProcessor;
import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.entities.CityPlace;
import com.pelnozo.compass.metro.entities.CustomPlaceEntity;
import com.pelnozo.compass.metro.entities.MetroStationPlace;
import com.pelnozo.compass.metro.entities.Place;
import com.pelnozo.compass.metro.entities.PlaceItem;
import com.pelnozo.compass.metro.entities.WiFiPointPlace;
import com.pelnozo.compass.metro.helpers.LocationProcessHelper;
import com.pelnozo.compass.metro.navigation.PlaceGroup;
import com.pelnozo.compass.metro.transport.TaxiServiceStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SQLiteMetroModelTest {
	/**
	 * Set by model() and closed after each test, so only one model is open per test.
	 */
	private SQLiteMetroModel model;

	/** Two lines, two stations near 55.75, 37.62 and one 17 km north, two cities, three Wi-Fi points. */
	static class TestDataInitProcessor implements DataInitProcessor {
		@Override
		public void init(SQLiteDatabase db) {
			// createMetroLine returns the line's id, which is used to link stations. The second
			// form also sets a letter, a text colour and a shape.
			int red = MetroDbOperationHelper.createMetroLine(db, "Red line", "Красная линия", Color.RED);
			int ring = MetroDbOperationHelper.createMetroLine(db, "Ring line", "Кольцевая линия", Color.YELLOW, "K", Color.BLACK, "DIAMOND");
			// Centre lies on both lines. Its items come back in the order red then ring, which the
			// test indexes by position.
			MetroDbOperationHelper.createMetroStation(db, "Centre", "Центр", Arrays.asList(red, ring), 55.75f, 37.62f);
			MetroDbOperationHelper.createMetroStation(db, "North", "Север", red, 55.765f, 37.62f);
			// Far has no Russian name, so the Russian-locale test expects its English name.
			MetroDbOperationHelper.createMetroStation(db, "Far", null, red, 55.9f, 37.62f);
			MetroDbOperationHelper.createCity(db, "msk", "Moscow", "Москва", "Russia", "Россия", Color.RED, 55.75f, 37.62f);
			// London has no Russian names either, so the Russian city list keeps "London".
			MetroDbOperationHelper.createCity(db, "ldn", "London", null, "UK", null, Color.BLUE, 51.5f, -0.12f);
			MetroDbOperationHelper.createWiFiPoint(db, "MTS", 1, "Cafe", "Tverskaya 1", 55.751f, 37.62f, "food");
			MetroDbOperationHelper.createWiFiPoint(db, "Beeline", 0, "Hotel", "Tverskaya 3", 55.752f, 37.621f, "hotel");
			MetroDbOperationHelper.createWiFiPoint(db, "MTS", 1, "Park", "Far away", 55.9f, 37.62f, "park");
		}

		@Override
		public int getDatabaseVersion() {
			return 1;
		}
	}

	@After
	public void close() {
		if (model != null) {
			model.close();
		}
	}

	private SQLiteMetroModel model(DataInitProcessor processor) {
		model = new SQLiteMetroModel(processor, new TaxiServiceStub(), RuntimeEnvironment.getApplication());
		return model;
	}

	/**
	 * Places are keyed by name, so places sharing a name collapse to the last one seen.
	 */
	private static TreeMap<String, Place> byName(List<PlaceGroup> groups) {
		TreeMap<String, Place> result = new TreeMap<>();
		for (PlaceGroup group : groups) {
			for (Place place : group.getPlaces()) {
				result.put(place.getName(), place);
			}
		}
		return result;
	}

	@Test
	public void stationsWithin3kmComeWithTheirLines() {
		// From 55.751, Centre is 0.001° of latitude away (about 111 m) and North 0.014° away
		// (about 1.56 km), both inside 3 km. Far is about 16.6 km away, so it is left out.
		TreeMap<String, Place> places = byName(model(new TestDataInitProcessor()).getMetroStationPlaceGroups(55.751, 37.62));
		assertEquals("[Centre, North]", places.keySet().toString());
		Place centre = places.get("Centre");
		assertTrue(centre instanceof MetroStationPlace);
		assertEquals(2, centre.getItems().size());
		PlaceItem ring = centre.getItems().get(1);
		assertEquals("Ring line", ring.getName());
		assertEquals(Color.YELLOW, ring.getColor());
		assertEquals("K", ring.getLetter());
		assertEquals(Integer.valueOf(Color.BLACK), ring.getTextColor());
		assertEquals("DIAMOND", ring.getShape());
		assertNull(centre.getItems().get(0).getLetter());
		// A station's colours follow its lines in order, red then yellow.
		assertEquals("[" + Color.RED + ", " + Color.YELLOW + "]", centre.getColors().toString());
		assertEquals(111, centre.getDistance(), 2);
		// The name list covers every station, whatever the distance, including Far.
		assertEquals("[Centre, Far, North]", new TreeSet<>(model.getMetroStationNames()).toString());
	}

	@Test
	@Config(qualifiers = "ru")
	public void aRussianLocaleGivesRussianNamesWhereThereAreAny() {
		// Under the ru qualifier names come from the Russian column when it is not null.
		TreeMap<String, Place> places = byName(model(new TestDataInitProcessor()).getMetroStationPlaceGroups(55.751, 37.62));
		assertEquals("[Север, Центр]", places.keySet().toString());
		assertEquals("Кольцевая линия", places.get("Центр").getItems().get(1).getName());
		assertEquals("[Far, Север, Центр]", new TreeSet<>(model.getMetroStationNames()).toString());
		// No station lies within 3 km of this point, so both cities are returned. London keeps its
		// English name, and Moscow's country item is in Russian.
		TreeMap<String, Place> cities = byName(model.getMetroStationPlaceGroups(48.85, 2.35));
		assertEquals("[London, Москва]", cities.keySet().toString());
		assertEquals("Россия", cities.get("Москва").getItems().get(0).getName());
	}

	@Test
	public void withNoStationWithin3kmEveryCityIsOffered() {
		// With no station within 3 km every city comes back as a CityPlace, whatever its distance.
		// Its first item is the country, in the country's colour.
		TreeMap<String, Place> places = byName(model(new TestDataInitProcessor()).getMetroStationPlaceGroups(48.85, 2.35));
		assertEquals("[London, Moscow]", places.keySet().toString());
		assertTrue(places.get("London") instanceof CityPlace);
		assertEquals("UK", places.get("London").getItems().get(0).getName());
		assertEquals(Color.BLUE, places.get("London").getItems().get(0).getColor());
	}

	@Test
	public void wiFiPointsNearAPoint() {
		// Cafe is about 111 m and Hotel about 180 m from the point, while Park lies some 16.6 km
		// north and is left out.
		TreeMap<String, Place> places = byName(model(new TestDataInitProcessor()).getWiFiPointPlaceGroups(55.75, 37.62));
		assertEquals("[Cafe, Hotel]", places.keySet().toString());
		assertTrue(places.get("Cafe") instanceof WiFiPointPlace);
		assertEquals("Tverskaya 1", places.get("Cafe").getItems().get(0).getName());
		// Cafe and Hotel have different categories and get different colours.
		assertTrue(places.get("Cafe").getColors().iterator().next() != places.get("Hotel").getColors().iterator().next());
		assertTrue(model.getWiFiPointPlaceGroups(51.5, -0.12).isEmpty());
	}

	@Test
	public void mcDonaldsNearAPointWidenTheSearchUntilTwoAreFound() {
		// Uses the real seed data that the app ships.
		List<PlaceGroup> groups = model(new McDonaldsDataInitProcessor()).getCustomPlaceGroups(55.75391, 37.62021, "macdonalds");
		List<Place> places = new ArrayList<>(byName(groups).values());
		// The count is taken from the groups directly, because byName collapses places that share
		// a name.
		int count = 0;
		for (PlaceGroup group : groups) {
			for (Place place : group.getPlaces()) {
				count++;
				assertTrue(place instanceof CustomPlaceEntity);
				assertEquals(Integer.valueOf(R.drawable.mcdonalds), place.getItems().get(0).getIconResource());
				assertEquals(((CustomPlaceEntity) place).getCustomPlace().getAddress(), place.getItems().get(0).getName());
				assertEquals(LocationProcessHelper.getDistance(55.75391, 37.62021, place.getLatitude(), place.getLongitude()), place.getDistance(), 1e-6);
				// Every result lies within 2000·√2, about 2828 m, of the query point.
				assertTrue(place.getDistance() < 2000 * Math.sqrt(2));
			}
		}
		assertTrue(count >= 2);
		assertEquals("МакДональдс", places.get(0).getName());
		// Outer Moscow: nothing within 1 km, so the search widens.
		assertTrue(!model.getCustomPlaceGroups(55.60, 37.50, "macdonalds").isEmpty());
		// Far from every seeded place, and for a type with no rows, the result is empty, even
		// though the search widens.
		assertTrue(model.getCustomPlaceGroups(59.93, 30.31, "macdonalds").isEmpty());
		assertTrue(model.getCustomPlaceGroups(55.75391, 37.62021, "cinema").isEmpty());
	}

	/** Nothing within 1 km of 55.75, 37.62, seventeen cafes and Wi-Fi points 1.5 km north; two Wi-Fi points 8 km north of London. */
	static class ClusterDataInitProcessor implements DataInitProcessor {
		@Override
		public void init(SQLiteDatabase db) {
			for (int i = 0; i < 17; i++) {
				// All 17 points share one latitude, 0.0135° north of the query (about 1.5 km).
				// Longitude steps by 0.0005°, about 31 m at this latitude.
				MetroDbOperationHelper.createPlace(db, "cafe", "c" + i, "Cafe " + i, "Street " + i, "", 55.7635f, 37.62f + i * 0.0005f);
				MetroDbOperationHelper.createWiFiPoint(db, "MTS", 1, "Point " + i, "Street " + i, 55.7635f, 37.62f + i * 0.0005f, "food");
			}
			// The two London-area points are 0.07° north of 51.5, about 7.8 km away.
			MetroDbOperationHelper.createWiFiPoint(db, "MTS", 1, "North 1", "Road 1", 51.57f, -0.12f, "park");
			MetroDbOperationHelper.createWiFiPoint(db, "MTS", 1, "North 2", "Road 2", 51.57f, -0.121f, "park");
		}

		@Override
		public int getDatabaseVersion() {
			return 1;
		}
	}

	@Test
	public void aDenseClusterJustBeyondTheRadiusEndsTheSearch() throws Exception {
		model(new ClusterDataInitProcessor());
		// Searched off the test thread, so that a search that never ends fails the test instead of hanging it.
		ExecutorService search = Executors.newSingleThreadExecutor();
		try {
			// A 20-second get turns a search that never ends into a TimeoutException. shutdownNow
			// then interrupts the worker.
			assertFalse(search.submit(() -> model.getCustomPlaceGroups(55.75, 37.62, "cafe")).get(20, TimeUnit.SECONDS).isEmpty());
			assertFalse(search.submit(() -> model.getWiFiPointPlaceGroups(55.75, 37.62)).get(20, TimeUnit.SECONDS).isEmpty());
		} finally {
			search.shutdownNow();
		}
	}

	@Test
	public void theWiFiSearchKeepsToItsOwnRadiusAfterAWideCustomPlaceSearch() {
		// The cafe search near London finds nothing. The Wi-Fi search that follows still must not
		// reach the points about 7.8 km away.
		assertTrue(model(new ClusterDataInitProcessor()).getCustomPlaceGroups(51.5, -0.12, "cafe").isEmpty());
		assertTrue(model.getWiFiPointPlaceGroups(51.5, -0.12).isEmpty());
	}

	@Test
	public void anOlderDatabaseIsWipedAndReseeded() {
		// Seeds a version-36 database holding one place and one metro line, then closes it.
		model(new DataInitProcessor() {
			@Override
			public void init(SQLiteDatabase db) {
				MetroDbOperationHelper.createPlace(db, "macdonalds", "old", "Old", "Old street", "", 55.75f, 37.62f);
				MetroDbOperationHelper.createMetroLine(db, "Old line", null, Color.RED);
			}

			@Override
			public int getDatabaseVersion() {
				return 36;
			}
		});
		model.close();
		// Opening the same database with the version-37 processor wipes the old rows and reseeds.
		// That leaves 56 McDonald's places, no old place and no metro lines.
		SQLiteDatabase db = new MetroSQLiteHelper(new McDonaldsDataInitProcessor(), RuntimeEnvironment.getApplication()).getReadableDatabase();
		assertEquals(37, db.getVersion());
		assertEquals(56, DatabaseUtils.queryNumEntries(db, "place", "type = 'macdonalds'"));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "place", "code = 'old'"));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "metro_line"));
		db.close();
	}
}
