/*
 * Robolectric tests of the McDonald's compass screen. Each test builds an activity and feeds it
 * simulated location fixes and orientation events, advancing the main looper's fake clock after
 * each one. It then reads back the status line, the list rows, the compass angle and the mode
 * picker. Two activity subclasses replace a single factory method each: the user-state provider or
 * the list of navigation modes. One test drives MetroNavigatorImpl directly to pin down how fast
 * the heading turns. Another checks the tap geometry on the compass.
 */
package com.pelnozo.compass.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.entities.Place;
import com.pelnozo.compass.metro.graphics.MetroStationView;
import com.pelnozo.compass.metro.graphics.MetroView;
import com.pelnozo.compass.metro.helpers.LocationProcessHelper;
import com.pelnozo.compass.metro.location.UserStateProvider;
import com.pelnozo.compass.metro.navigation.MetroNavigatorImpl;
import com.pelnozo.compass.metro.navigation.MetroNavigatorListener;
import com.pelnozo.compass.metro.navigation.NavigationMode;
import com.pelnozo.compass.metro.navigation.PlaceGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class McDonaldsCompassActivityTest {
	/**
	 * Recreated in setUp for every test, because Robolectric gives each test a new application.
	 */
	private LocationManager locationManager;
	private SensorManager sensorManager;
	private Sensor sensor;

	/** The app as it would join the fixed-location provider. */
	public static class FixedLocationActivity extends McDonaldsCompassActivity {
		@Override
		protected UserStateProvider createUserStateProvider() {
			// The mock provider supplies a position and heading with no simulated fix; the last
			// test relies on this.
			return new McDonaldsUserLocationProviderMock();
		}
	}

	/**
	 * Custom places come first, so spinner index 0 gives MCDONALDS mode and index 1 gives SUBWAY.
	 */
	public static class TwoModeActivity extends McDonaldsCompassActivity {
		@Override
		protected List<NavigationMode> getAvailableNavigationModes() {
			return Arrays.asList(NavigationMode.CUSTOM_PLACES, NavigationMode.SUBWAY);
		}
	}

	/**
	 * The orientation sensor must be registered before any activity is built in the test.
	 */
	@Before
	public void setUp() {
		locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensorManager).addSensor(sensor);
	}

	/**
	 * The 100 ms idle lets work posted during startup run before the test reads the screen.
	 */
	private static <T extends Activity> T start(Class<T> activityClass) {
		T activity = Robolectric.buildActivity(activityClass).setup().get();
		idle(100);
		return activity;
	}

	private void fix(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager).simulateLocation(location);
		idle(100);
	}

	/**
	 * The accuracy value is passed through, so tests can make the compass report LOW or HIGH.
	 */
	private void heading(float azimuth, int accuracy) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] {azimuth, 0f, 0f}).setAccuracy(accuracy).setTimestamp(1L).build());
		idle(100);
	}

	/**
	 * idleFor advances the simulated clock and runs only the tasks due within that time. Longer
	 * waits let animations finish.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String status(Activity activity) {
		return ((TextView) activity.findViewById(R.id.startMessageTextView)).getText().toString();
	}

	/**
	 * Rows are built through getView with no recycled view, so activation and text reflect the
	 * adapter's current state.
	 */
	private static List<View> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.metroListView);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheMainScreenAndSeedsTheDatabase() {
		Activity activity = start(McDonaldsCompassActivity.class);
		assertNotNull(activity.findViewById(R.id.metroView));
		assertTrue(rows(activity).isEmpty());
		// Before any fix the status line says the location is being detected, and the list is
		// empty.
		assertEquals(activity.getString(R.string.your_location_is_detecting), status(activity));
		// A fresh install seeds metro.db at version 37 with 56 rows in the place table.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("metro.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(37, db.getVersion());
		assertEquals(56, DatabaseUtils.queryNumEntries(db, "place"));
		db.close();
	}

	@Test
	public void aGpsFixListsTheNearestPlacesWithTheirAddressesNearestFirst() {
		Activity activity = start(McDonaldsCompassActivity.class);
		// This fix lies on the nearest seeded place, so its distance prints as 0.00 km.
		fix(LocationManager.GPS_PROVIDER, 55.7647, 37.6032);
		assertEquals(activity.getString(R.string.gpsLocationDetected), status(activity));
		List<View> rows = rows(activity);
		assertTrue(rows.size() >= 2);
		assertEquals("МакДональдс", text(rows.get(0), R.id.nameTextView));
		// The expected text uses String.format with the default locale, so the decimal separator
		// matches the app's.
		assertEquals(String.format("%.2f km", 0.0), text(rows.get(0), R.id.distanceTextView));
		assertEquals("улица Большая Бронная, 29, Москва", text(rows.get(0), R.id.label));
		assertTrue(rows.get(0).findViewById(R.id.metroLineView) instanceof MetroStationView);
		ListView list = activity.findViewById(R.id.metroListView);
		for (int i = 0; i < rows.size(); i++) {
			Place place = (Place) list.getAdapter().getItem(i);
			// Each place records its own list position as uiIndex. Distances never decrease down
			// the list.
			assertEquals(Integer.valueOf(i), place.getUiIndex());
			assertTrue(i == 0 || place.getDistance() >= ((Place) list.getAdapter().getItem(i - 1)).getDistance());
		}
	}

	@Test
	public void theStatusLineFollowsTheFixAndTheCompassAccuracy() {
		Activity activity = start(McDonaldsCompassActivity.class);
		// The network provider is enabled so that its fix is accepted; the test expects the GSM
		// status after it.
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		fix(LocationManager.NETWORK_PROVIDER, 55.7647, 37.6032);
		assertEquals(activity.getString(R.string.gsmLocationDetected), status(activity));
		// LOW compass accuracy replaces the status text. HIGH brings back the location text.
		heading(10, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
		assertEquals(activity.getString(R.string.bad_compass_accuracy), status(activity));
		heading(10, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		assertEquals(activity.getString(R.string.gsmLocationDetected), status(activity));
		// With a fix where no place is near, the status reports none found and the list empties.
		fix(LocationManager.GPS_PROVIDER, 59.93, 30.31);
		assertEquals(activity.getString(R.string.stations_near_you_not_found), status(activity));
		assertTrue(rows(activity).isEmpty());

		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With both providers disabled, a newly started activity reports that the location is
		// unavailable.
		assertEquals(activity.getString(R.string.your_location_is_not_available), status(start(McDonaldsCompassActivity.class)));
	}

	@Test
	public void theHeadingTurnsTheCompassEasingTowardsANewOne() {
		Activity activity = start(McDonaldsCompassActivity.class);
		MetroView metroView = activity.findViewById(R.id.metroView);
		heading(90, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		// The first heading is applied at once, so the angle is exactly 90.
		assertEquals(90f, metroView.getAngle(), 0.001);
		heading(120, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		// A new heading is approached gradually: 100 ms after 120 arrives the angle is past 90 but
		// below 110. After two more seconds it is within 0.5 of 120.
		assertTrue(metroView.getAngle() > 90 && metroView.getAngle() < 110);
		idle(2000);
		assertEquals(120f, metroView.getAngle(), 0.5);
	}

	@Test
	public void theNavigatorMovesTheHeadingATenthOfTheGapAtMost3DegreesATick() {
		UserStateProvider provider = new McDonaldsUserLocationProviderMock();
		// The same mock serves as both provider arguments, and the third argument is null.
		MetroNavigatorImpl navigator = new MetroNavigatorImpl(provider, provider, null);
		final List<Double> directions = new ArrayList<>();
		navigator.subscribeListener(new MetroNavigatorListener() {
			@Override
			public void updatePlaces(List<PlaceGroup> placeGroups, Boolean gps) {
			}

			@Override
			public void updateUserDirection(Double direction, boolean goodAccuracy) {
				if (direction != null) {
					// Directions are rounded to one decimal place so the float steps compare
					// exactly.
					directions.add((double) Math.round(direction * 10) / 10);
				}
			}

			@Override
			public NavigationMode getNavigationMode() {
				return NavigationMode.MCDONALDS;
			}
		});
		navigator.start();
		// Trace with one tick per 33 ms: 350 is taken as is. Toward 10 the gap is +20 across 0,
		// and a tenth of it gives 352. Toward 100 the gap is 108, a tenth of that is 10.8, capped
		// at 3, giving 355 and then 358. The next step, 361, wraps to 1.
		for (double target : new double[] {350, 10, 100, 100, 100}) {
			navigator.notifyUserDirection(target, true);
			idle(33);
		}
		navigator.stop();
		assertEquals(Arrays.asList(350.0, 352.0, 355.0, 358.0, 1.0), directions);
	}

	@Test
	public void tappingAPlaceOnTheCompassOrItsRowSelectsIt() {
		Activity activity = start(McDonaldsCompassActivity.class);
		fix(LocationManager.GPS_PROVIDER, 55.7647, 37.6032);
		heading(0, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		MetroView metroView = activity.findViewById(R.id.metroView);
		// The compass is drawn once into an off-screen bitmap before it is tapped.
		metroView.draw(new Canvas(Bitmap.createBitmap(metroView.getWidth(), metroView.getHeight(), Bitmap.Config.ARGB_8888)));

		ListView list = activity.findViewById(R.id.metroListView);
		Place place = (Place) list.getAdapter().getItem(1);
		// The tap point is the place's bearing from the user, placed on a circle of radius r
		// around the view centre. With heading 0 the compass is not turned.
		double angle = Math.toRadians(LocationProcessHelper.getAngle(55.7647, 37.6032, place.getLatitude(), place.getLongitude()));
		float size = 32 * activity.getResources().getDisplayMetrics().density;
		// r is half the smaller side minus half of a 32 dp icon. Example: a 400×400 view at
		// density 1 gives r = 200 - 16 = 184. A bearing of 90° then taps (200, 16), with y
		// subtracted because screen y grows downward.
		float r = Math.min(metroView.getWidth(), metroView.getHeight()) / 2f - size / 2;
		// A tap at the exact centre hits no place, so nothing is selected.
		tap(metroView, metroView.getWidth() / 2f, metroView.getHeight() / 2f);
		assertFalse(rows(activity).get(1).isActivated());
		tap(metroView, metroView.getWidth() / 2f + (float) Math.cos(angle) * r, metroView.getHeight() / 2f - (float) Math.sin(angle) * r);
		assertTrue(rows(activity).get(1).isActivated());
		assertFalse(rows(activity).get(0).isActivated());

		// A list item click moves the selection to row 0 and clears row 1, so only one place is
		// activated at a time.
		list.performItemClick(rows(activity).get(0), 0, 0);
		assertTrue(rows(activity).get(0).isActivated());
		assertFalse(rows(activity).get(1).isActivated());
	}

	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
	}

	@Test
	public void theModePickerMapsCustomPlacesToTheAppsModeAndQueriesAgain() {
		Activity activity = start(McDonaldsCompassActivity.class);
		Spinner spinner = activity.findViewById(R.id.spinnerMode);
		// The app offers a single mode. Its label is the places string, but the activity reports
		// MCDONALDS.
		assertEquals(1, spinner.getCount());
		assertEquals(activity.getString(R.string.places), spinner.getSelectedItem().toString());
		assertEquals(NavigationMode.MCDONALDS, ((McDonaldsCompassActivity) activity).getNavigationMode());

		TwoModeActivity twoModes = start(TwoModeActivity.class);
		fix(LocationManager.GPS_PROVIDER, 55.7647, 37.6032);
		assertFalse(rows(twoModes).isEmpty());
		Spinner modes = twoModes.findViewById(R.id.spinnerMode);
		// Switching to SUBWAY queries again and leaves the list empty at this fix. Switching back
		// restores the places, so each change runs a new query.
		modes.setSelection(1);
		idle(100);
		assertEquals(NavigationMode.SUBWAY, twoModes.getNavigationMode());
		assertTrue(rows(twoModes).isEmpty());
		modes.setSelection(0);
		idle(100);
		assertEquals(NavigationMode.MCDONALDS, twoModes.getNavigationMode());
		assertFalse(rows(twoModes).isEmpty());
	}

	@Test
	public void theFixedLocationProviderShowsThePlacesNearItsPoint() {
		Activity activity = start(FixedLocationActivity.class);
		List<View> rows = rows(activity);
		assertTrue(rows.size() >= 2);
		Place nearest = (Place) ((ListView) activity.findViewById(R.id.metroListView)).getAdapter().getItem(0);
		// The nearest distance equals the distance from the mock's point, computed with the same
		// helper, to within 1e-6.
		assertEquals(LocationProcessHelper.getDistance(55.75391, 37.62021, nearest.getLatitude(), nearest.getLongitude()), nearest.getDistance(), 1e-6);
		// The compass angle of 330 and the GSM status both come from the mock provider, with no
		// fix or sensor event sent.
		assertEquals(330f, ((MetroView) activity.findViewById(R.id.metroView)).getAngle(), 0.001);
		assertEquals(activity.getString(R.string.gsmLocationDetected), status(activity));
	}
}
