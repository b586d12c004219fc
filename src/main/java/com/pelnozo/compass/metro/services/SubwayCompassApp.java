/*
 * Application subclass that stores itself in a static field in onCreate so static code can reach a
 * Context; getContext returns null before that.
 */
package com.pelnozo.compass.metro.services;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for code that has none at hand.
 */
public class SubwayCompassApp extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
