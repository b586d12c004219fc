/*
 * Drives the McDonald's compass activity once under Robolectric, with values taken from system
 * properties. It enables a location provider, registers an orientation sensor, builds the
 * activity, then feeds one location fix and one heading. It prints the status line, the mode and
 * the list rows, and saves a screenshot. It can then tap the compass and save a second screenshot,
 * and press Back and answer the exit dialog, printing what was started and whether the activity is
 * finishing. Native graphics mode is set so that the screenshot holds real pixels.
 */
package com.pelnozo.compass.mcdonalds;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnozo.compass.metro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app as a device would, with a fix, a heading and optionally a tap and Back
 * from the command line (see README). The plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The provider name defaults to GPS, and the same name is reused for the simulated fix
		// below. The provider is enabled before the activity is built.
		String provider = System.getProperty("provider", LocationManager.GPS_PROVIDER);
		LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(locationManager).setProviderEnabled(provider, true);
		SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The orientation sensor is added before the activity is built, so it is present when the
		// activity is set up.
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensorManager).addSensor(sensor);

		// setup() takes the activity through create, start and resume before any fix or heading
		// arrives.
		McDonaldsCompassActivity activity = Robolectric.buildActivity(McDonaldsCompassActivity.class).setup().get();

		Location location = new Location(provider);
		location.setLatitude(Double.parseDouble(System.getProperty("latitude", "55.75391")));
		location.setLongitude(Double.parseDouble(System.getProperty("longitude", "37.62021")));
		// The wall-clock time and the elapsed-realtime stamp are both set, so the fix has a
		// current age on either clock.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager).simulateLocation(location);
		float heading = Float.parseFloat(System.getProperty("heading", "0"));
		// For TYPE_ORIENTATION the heading goes in values[0] and pitch and roll stay 0. High
		// accuracy keeps the status line from reporting a poor compass.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] {heading, 0f, 0f}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
				.setTimestamp(1L).build());
		// The fix and the heading are only delivered to the screen once the main looper runs the
		// work they posted.
		idle();

		System.out.println("status: " + ((TextView) activity.findViewById(R.id.startMessageTextView)).getText());
		System.out.println("mode: " + ((Spinner) activity.findViewById(R.id.spinnerMode)).getSelectedItem());
		printRows(activity);
		screenshot(activity);

		// The tap property is "x,y" in pixels relative to the compass view, for example "100,200".
		// Both parts are parsed as floats.
		String tap = System.getProperty("tap");
		if (tap != null) {
			String[] xy = tap.split(",");
			View metroView = activity.findViewById(R.id.metroView);
			int[] origin = new int[2];
			// The view's window origin is used only to print the matching screen point. The touch
			// events themselves use view-local coordinates.
			metroView.getLocationInWindow(origin);
			float x = Float.parseFloat(xy[0]);
			float y = Float.parseFloat(xy[1]);
			System.out.println("tap at " + tap + " of the compass (" + (origin[0] + x) + "," + (origin[1] + y) + " on screen)");
			long now = SystemClock.uptimeMillis();
			// A DOWN event and an UP event 50 ms later at the same point make a tap. Both carry
			// the same down time.
			metroView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			metroView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			idle();
			printRows(activity);
			screenshot(activity);
		}

		// The back property chooses the answer: "yes", "later" or "no" press the positive, neutral
		// or negative button. Any other value prints the buttons and presses none.
		String back = System.getProperty("back");
		if (back != null) {
			activity.onBackPressed();
			idle();
			// The latest dialog is checked with isShowing, so a dialog that has already been
			// dismissed counts as no dialog.
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
				int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
				String[] answers = {"yes", "later", "no"};
				for (int i = 0; i < buttons.length; i++) {
					System.out.println("  [" + dialog.getButton(buttons[i]).getText() + "]");
				}
				for (int i = 0; i < buttons.length; i++) {
					if (answers[i].equals(back)) {
						System.out.println("answer: " + dialog.getButton(buttons[i]).getText());
						dialog.getButton(buttons[i]).performClick();
					}
				}
				idle();
			} else {
				System.out.println("no dialog");
			}
			// After Yes this shows the intent that was started; with no dialog or another answer
			// it is usually "nothing".
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("started: " + (started == null ? "nothing" : started.getAction() + " " + started.getData()));
			System.out.println("finished: " + activity.isFinishing());
		}
	}

	/**
	 * Advances the main looper's simulated clock by one second, running everything posted or due
	 * within it.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Prints one line per list row, for example "* name, distance | line1 | line2". A leading star
	 * marks the activated row.
	 */
	private static void printRows(McDonaldsCompassActivity activity) {
		ListView list = activity.findViewById(R.id.metroListView);
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh through getView with no recycled view, so it reflects the
			// adapter's current data and selection.
			View row = adapter.getView(i, null, list);
			StringBuilder line = new StringBuilder(row.isActivated() ? "* " : "  ");
			line.append(((TextView) row.findViewById(R.id.nameTextView)).getText()).append(", ")
					.append(((TextView) row.findViewById(R.id.distanceTextView)).getText());
			LinearLayout items = row.findViewById(R.id.metroLinesView);
			for (int j = 0; j < items.getChildCount(); j++) {
				line.append(" | ").append(((TextView) items.getChildAt(j).findViewById(R.id.label)).getText());
			}
			System.out.println(line);
		}
	}

	/**
	 * Draws the whole decor view into an ARGB_8888 bitmap of the same size and writes it as a PNG.
	 * The path is relative to the working directory, and each call overwrites the file, so after a
	 * tap it shows the second state.
	 */
	private static void screenshot(McDonaldsCompassActivity activity) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
	}
}
