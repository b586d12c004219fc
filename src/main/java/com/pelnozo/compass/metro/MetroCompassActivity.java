/*
 * Builds the screen from parts the subclass supplies and wires them into one flow. The location
 * and compass providers feed the navigator, which calls back updatePlaces and updateUserDirection.
 * Those calls refresh the compass view, the shared places list behind the list adapter, and the
 * status line. The mode spinner changes navigationMode and asks the navigator for fresh results.
 * Providers and the navigator run only between onResume and onPause, and billing and the model are
 * released in onDestroy.
 */
package com.pelnozo.compass.metro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnozo.compass.metro.billing.BillingManager;
import com.pelnozo.compass.metro.data.DataInitProcessor;
import com.pelnozo.compass.metro.data.SQLiteMetroModel;
import com.pelnozo.compass.metro.dialogs.DialogsAggregator;
import com.pelnozo.compass.metro.entities.Place;
import com.pelnozo.compass.metro.entities.PlaceItem;
import com.pelnozo.compass.metro.graphics.MetroStationView;
import com.pelnozo.compass.metro.graphics.MetroView;
import com.pelnozo.compass.metro.location.CompassUserDirectionProvider;
import com.pelnozo.compass.metro.location.UserStateProvider;
import com.pelnozo.compass.metro.navigation.MetroNavigator;
import com.pelnozo.compass.metro.navigation.MetroNavigatorImpl;
import com.pelnozo.compass.metro.navigation.MetroNavigatorListener;
import com.pelnozo.compass.metro.navigation.NavigationMode;
import com.pelnozo.compass.metro.navigation.PlaceGroup;
import com.pelnozo.compass.metro.transport.TaxiServiceStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen: the places around the user on a turning compass and in a list, nearest first.
 * A subclass names its data, location source, billing, exit dialogs and modes.
 */
public abstract class MetroCompassActivity extends Activity implements MetroNavigatorListener {
	/**
	 * A subclass sets its custom-place mode here before calling onCreate; the mode picker's
	 * CUSTOM_PLACES stands for it.
	 */
	protected NavigationMode navigationMode = NavigationMode.SUBWAY;
	protected DialogsAggregator dialogsAggregator;

	/**
	 * A copy of the mode the subclass set before onCreate, kept so that choosing CUSTOM_PLACES in
	 * the spinner can restore it after other modes have overwritten navigationMode.
	 */
	private NavigationMode customPlacesMode;
	private SQLiteMetroModel metroModel;
	private UserStateProvider userLocationProvider;
	private UserStateProvider userDirectionProvider;
	private MetroNavigator metroNavigator;
	private BillingManager billingManager;
	private MetroView metroView;
	private TextView startMessageTextView;
	private Button buttonPurchase;
	/**
	 * Wraps the places list itself, so refilling places and calling notifyDataSetChanged redraws
	 * the rows.
	 */
	private ArrayAdapter<Place> placesAdapter;
	private List<Place> places = new ArrayList<>();
	/**
	 * Matched by id, not by position, so the highlight follows its place when a refresh reorders
	 * the list; null means nothing is selected.
	 */
	private Integer selectedPlaceId;
	/**
	 * The last location status, kept so the status line can return to it after a bad-compass
	 * warning.
	 */
	private String locationMessage;

	protected abstract DataInitProcessor createDataInitProcessor();

	protected abstract UserStateProvider createUserStateProvider();

	protected abstract BillingManager createBillingManager();

	protected abstract void initDialogsAggregator();

	protected abstract List<NavigationMode> getAvailableNavigationModes();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		customPlacesMode = navigationMode;
		metroView = findViewById(R.id.metroView);
		startMessageTextView = findViewById(R.id.startMessageTextView);
		buttonPurchase = findViewById(R.id.buttonPurchase);
		locationMessage = getString(R.string.your_location_is_detecting);

		// The navigator needs the model and both providers, so they are built first; subscribing
		// the activity lets it receive the two update callbacks.
		metroModel = new SQLiteMetroModel(createDataInitProcessor(), new TaxiServiceStub(), this);
		userLocationProvider = createUserStateProvider();
		userDirectionProvider = new CompassUserDirectionProvider(this);
		metroNavigator = new MetroNavigatorImpl(userLocationProvider, userDirectionProvider, metroModel);
		metroNavigator.subscribeListener(this);

		billingManager = createBillingManager();
		buttonPurchase.setOnClickListener(v -> billingManager.purchaseFullVersion());
		dialogsAggregator = new DialogsAggregator();
		// The aggregator must exist before the subclass hook adds its triggers to it.
		initDialogsAggregator();

		initModeSpinner();
		initPlaceList();
		// Records where a press starts and returns false, so the view still handles the gesture
		// and fires the click listener below.
		metroView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				metroView.touchX = event.getX();
				metroView.touchY = event.getY();
			}
			return false;
		});
		metroView.setOnClickListener(v -> {
			// A click with no recorded press gives no index; the returned index is used as a
			// position in places, the order that updatePlaces numbers with setUiIndex.
			Integer index = metroView.touchX == null ? null
					: metroView.getTouchedPlaceIndex(metroView.touchX, metroView.touchY);
			if (index != null) {
				selectPlace(places.get(index));
			}
		});
	}

	private void initModeSpinner() {
		final List<NavigationMode> modes = getAvailableNavigationModes();
		Spinner spinnerMode = findViewById(R.id.spinnerMode);
		spinnerMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, modes));
		spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				NavigationMode mode = modes.get(position);
				// The CUSTOM_PLACES entry stands for the subclass's own mode, so picking it puts
				// customPlacesMode back into navigationMode.
				navigationMode = NavigationMode.CUSTOM_PLACES.equals(mode) ? customPlacesMode : mode;
				// Asks for a recomputation at once instead of waiting for the next fix.
				metroNavigator.queryUpdates();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void initPlaceList() {
		// Resource 0 is never inflated, because getView builds its own rows.
		placesAdapter = new ArrayAdapter<Place>(this, 0, places) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.metrostationrow, parent, false);
				// Distance is held in metres and shown in km with two decimals in the default
				// locale; for example 1234.5 m shows as 1.23 km.
				Place place = getItem(position);
				((TextView) row.findViewById(R.id.nameTextView)).setText(place.getName());
				((TextView) row.findViewById(R.id.distanceTextView)).setText(
						String.format("%.2f %s", place.getDistance() / 1000, getString(R.string.km)));
				LinearLayout metroLinesView = row.findViewById(R.id.metroLinesView);
				// A recycled row still holds the previous place's lines, so they are cleared
				// before this place's lines are added.
				metroLinesView.removeAllViews();
				for (PlaceItem item : place.getItems()) {
					View line = getLayoutInflater().inflate(R.layout.metrolinerow, metroLinesView, false);
					MetroStationView metroLineView = line.findViewById(R.id.metroLineView);
					metroLineView.setColors(Collections.singleton(item.getColor()));
					// An item with no shape name is drawn as a circle.
					metroLineView.setShape(item.getShape() == null ? MetroStationView.Shape.CIRCLE
							: MetroStationView.Shape.valueOf(item.getShape()));
					metroLineView.setTextColor(item.getTextColor());
					metroLineView.setLetter(item.getLetter());
					metroLineView.setIconResource(item.getIconResource());
					((TextView) line.findViewById(R.id.label)).setText(item.getName());
					metroLinesView.addView(line);
				}
				// With nothing selected, no row is highlighted.
				boolean selected = selectedPlaceId != null && place.getId() == selectedPlaceId;
				row.setActivated(selected);
				row.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
				return row;
			}
		};
		ListView metroListView = findViewById(R.id.metroListView);
		metroListView.setAdapter(placesAdapter);
		metroListView.setOnItemClickListener((parent, view, position, id) -> selectPlace(places.get(position)));
	}

	/**
	 * Keeps the compass and the list in step: the compass highlights the id, and the adapter
	 * redraws so that getView marks the matching row.
	 */
	private void selectPlace(Place place) {
		selectedPlaceId = place.getId();
		metroView.selectPlace(selectedPlaceId);
		placesAdapter.notifyDataSetChanged();
	}

	private void showStatus(String message) {
		// Called on every compass reading, so the text is set only when it actually differs.
		if (!message.contentEquals(startMessageTextView.getText())) {
			startMessageTextView.setText(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		buttonPurchase.setVisibility(billingManager.isFullVersionPurchased() ? View.GONE : View.VISIBLE);
		// With both location sources disabled the status says so at once, but the providers are
		// still started below.
		if (!userLocationProvider.isGpsProviderAvailable() && !userLocationProvider.isNetworkProviderAvailable()) {
			locationMessage = getString(R.string.your_location_is_not_available);
			showStatus(locationMessage);
		}
		// Providers start before the navigator, and onPause stops them in the reverse order.
		userLocationProvider.start();
		userDirectionProvider.start();
		metroNavigator.start();
	}

	@Override
	protected void onPause() {
		metroNavigator.stop();
		userDirectionProvider.stop();
		userLocationProvider.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		billingManager.destroy();
		metroModel.close();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing gets the first look; results it does not claim go to the default handling.
		if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// When a trigger shows a dialog, finish runs when that dialog is dismissed; when none is
		// shown, the activity finishes at once.
		if (!dialogsAggregator.showFinishDialog(this::finish)) {
			finish();
		}
	}

	@Override
	public void updatePlaces(List<PlaceGroup> placeGroups, Boolean gps) {
		// A null list, sent while the location is unknown, leaves the current places and status
		// untouched.
		if (placeGroups == null) {
			return;
		}
		places.clear();
		for (PlaceGroup placeGroup : placeGroups) {
			places.addAll(placeGroup.getPlaces());
		}
		// Places from every direction are merged, sorted nearest first and numbered; places at 900
		// m, 300 m and 500 m end up as 300, 500, 900 with uiIndex 0, 1, 2.
		Collections.sort(places, Comparator.comparingDouble(Place::getDistance));
		for (int i = 0; i < places.size(); i++) {
			places.get(i).setUiIndex(i);
		}
		metroView.updatePlaceGroups(placeGroups);
		placesAdapter.notifyDataSetChanged();

		// An empty result takes precedence over the fix source; otherwise gps TRUE gives the GPS
		// message, and false or null both give the GSM message.
		locationMessage = getString(places.isEmpty() ? R.string.stations_near_you_not_found
				: Boolean.TRUE.equals(gps) ? R.string.gpsLocationDetected : R.string.gsmLocationDetected);
		showStatus(locationMessage);
	}

	@Override
	public void updateUserDirection(Double direction, boolean goodAccuracy) {
		// A null heading is passed on as a null rotation.
		metroView.updateRotation(direction == null ? null : direction.floatValue());
		// The status changes only when the heading is known: poor accuracy shows the warning, and
		// the next good reading puts locationMessage back.
		if (direction != null) {
			showStatus(goodAccuracy ? locationMessage : getString(R.string.bad_compass_accuracy));
		}
	}

	@Override
	public NavigationMode getNavigationMode() {
		return navigationMode;
	}
}
