/*
 * The activity subscribes itself, starts it in onResume, stops it in onPause, and calls
 * queryUpdates after a mode change.
 */
package com.pelnozo.compass.metro.navigation;

/**
 * Turns the user's location and heading into places and a smoothed heading for its listeners.
 */
public interface MetroNavigator {
	void queryUpdates();

	void subscribeListener(MetroNavigatorListener listener);

	void start();

	void stop();
}
