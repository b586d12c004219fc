/*
 * Combines location and heading updates from the providers and pushes the results to subscribed
 * listeners. Each location fix is stored and turned at once into place groups from the metro
 * model, one query per listener's navigation mode; queryUpdates repeats this with the last fix.
 * Heading updates only set a target. After start(), a timer that restarts itself eases the shown
 * heading toward that target and sends it to every listener until stop() cancels it.
 */
package com.pelnozo.compass.metro.navigation;

import android.os.CountDownTimer;

import com.pelnozo.compass.metro.data.MetroModel;
import com.pelnozo.compass.metro.helpers.LocationProcessHelper;
import com.pelnozo.compass.metro.location.UserStateObserver;
import com.pelnozo.compass.metro.location.UserStateProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MetroNavigatorImpl implements MetroNavigator, UserStateObserver {
	
	/**
	 * Milliseconds used as both the timer's total length and its tick interval, so each timer
	 * reaches onFinish once after about 33 ms, roughly 30 heading updates a second.
	 */
	private static int USER_DIRECTION_UPDATE_TIME = 33;	
	
	
	
	private UserDirectionUpdateTimer userDirectionUpdateTimer;
	
	/**
	 * Latest raw heading from the direction provider; currentUserDirection is the shown heading
	 * that moves toward it in small steps.
	 */
	private Double targetUserDirection = null;
	private boolean goodAccuracy = false;
	
	private Double currentUserLatitude = null;
	private Double currentUserLongitude = null;
	
	private Double currentUserDirection = null;
	
	/**
	 * Null until the first location fix, then the gps flag of the last fix, passed along with
	 * every place update.
	 */
	private Boolean gps = null;
	
	private UserStateProvider userLocationProvider;
	private MetroModel metroModel;
	
	private Set<MetroNavigatorListener> listeners = new HashSet<>(); 
	
	public MetroNavigatorImpl(UserStateProvider userLocationProvider, UserStateProvider userDirectionProvider, MetroModel metroModel) {
		super();
		this.userLocationProvider = userLocationProvider;
		this.metroModel = metroModel;
		userLocationProvider.subscribeObserver(this);
		userDirectionProvider.subscribeObserver(this);
	}
	
	@Override
	public void notifyUserLocation(double latitude, double longitude, boolean gps) {
		currentUserLatitude = latitude;
		currentUserLongitude = longitude;
		this.gps = gps;
		
		for (MetroNavigatorListener listener : listeners) {
			listener.updatePlaces(getMetroStationGroups(
					listener.getNavigationMode()), gps);
		}
	}

	@Override
	public void notifyUserDirection(double direction, boolean goodAccuracy) {
		synchronized (this) {
			targetUserDirection = direction;
			this.goodAccuracy = goodAccuracy;		
		}
	}
	
	
	@Override
	public void queryUpdates() {
		for (MetroNavigatorListener listener : listeners) {
			listener.updatePlaces(getMetroStationGroups(
					listener.getNavigationMode()), gps);
		}
	}
	
	
	@Override
	public void subscribeListener(MetroNavigatorListener listener) {
		listeners.add(listener);
	}
	
	@Override
	public void start() {
		startUserDirectionUpdateTimer();
	}	
	
	@Override
	public void stop() {
		// Cancels the newest timer, which is the pending one, because each restart replaces this
		// field before starting it.
		userDirectionUpdateTimer.cancel();
	}
	
	// Smoothly moves the displayed direction towards the target, at most 3 degrees per step
	private void correctUserDirection() {
		if (targetUserDirection == null) {
			currentUserDirection = null;
		}
		
		if (currentUserDirection == null) {
			currentUserDirection = targetUserDirection;
		}
		if (currentUserDirection != null) {
			// The helper's delta is cut to a tenth and clamped to plus or minus 3: a delta of 20
			// moves 2 degrees, a delta of 50 moves only 3.
			double distance = LocationProcessHelper.getDeltaAngle(currentUserDirection, 
					targetUserDirection);
			distance /= 10;
			if (distance > 3.0) {
				distance = 3.0;
			} else if (distance < -3.0) {
				distance = -3.0;
			}
			currentUserDirection = currentUserDirection + distance;
			// Wraps the heading back into range, e.g. 359 + 3 = 362 becomes 2 and 1 - 3 = -2
			// becomes 358.
			if (currentUserDirection < 0) {
				currentUserDirection = currentUserDirection + 360;
			} else if (currentUserDirection > 360){
				currentUserDirection = currentUserDirection - 360;
			}
		}
	}

	private List<PlaceGroup> getMetroStationGroups(
			NavigationMode navigationMode) {
		synchronized (this) {
			// With no fix yet there are no groups, and CUSTOM_PLACES falls through to null as
			// well.
			if (currentUserLatitude == null || currentUserLongitude == null) {
				return null;
			}
			
			if (NavigationMode.SUBWAY.equals(navigationMode)) {
				return metroModel.getMetroStationPlaceGroups(
						currentUserLatitude, currentUserLongitude);
			} else if (NavigationMode.MCDONALDS.equals(navigationMode)) {
				return metroModel.getCustomPlaceGroups(
						currentUserLatitude, currentUserLongitude, "macdonalds");
			} else 	if (NavigationMode.WIFI_POINT.equals(navigationMode)) {
				return metroModel.getWiFiPointPlaceGroups(
						currentUserLatitude, currentUserLongitude);
			}
			return null;			
		}
	}
	
	
	private void startUserDirectionUpdateTimer() {
		userDirectionUpdateTimer = new UserDirectionUpdateTimer(
				USER_DIRECTION_UPDATE_TIME, USER_DIRECTION_UPDATE_TIME);
		userDirectionUpdateTimer.start();
	}
	
	
	public class UserDirectionUpdateTimer extends CountDownTimer {

		public UserDirectionUpdateTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			
			// The smoothing advances one step a run, and every listener gets the same heading.
			Double userDirection = getUserDirection();
			for (MetroNavigatorListener listener : listeners) {
				listener.updateUserDirection(userDirection, goodAccuracy);
			}
			
			// A CountDownTimer fires onFinish only once, so each run schedules a fresh timer,
			// which keeps the loop going until stop() cancels it.
			startUserDirectionUpdateTimer();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
		
	}	
	
	private Double getUserDirection() {
		correctUserDirection();
		return currentUserDirection;		
	}
	
	
}
