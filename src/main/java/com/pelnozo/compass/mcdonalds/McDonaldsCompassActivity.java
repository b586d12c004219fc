/*
 * Configures the shared compass activity for McDonalds navigation by overriding its factory hooks.
 * The overrides supply McDonalds data initialisation, GPS-based user location, the billing stub
 * that treats the full version as bought, and a feedback dialog trigger when the activity
 * finishes. Custom places is the only entry in the list of available navigation modes.
 */
package com.pelnozo.compass.mcdonalds;

import android.os.Bundle;

import com.pelnozo.compass.metro.MetroCompassActivity;
import com.pelnozo.compass.metro.billing.BillingManager;
import com.pelnozo.compass.metro.data.DataInitProcessor;
import com.pelnozo.compass.metro.dialogs.FeedbackDialogTrigger;
import com.pelnozo.compass.metro.location.GpsUserLocationProvider;
import com.pelnozo.compass.metro.location.UserStateProvider;
import com.pelnozo.compass.metro.navigation.NavigationMode;

import java.util.ArrayList;
import java.util.List;

public class McDonaldsCompassActivity extends MetroCompassActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set while the base class setup
		// runs.
		navigationMode = NavigationMode.MCDONALDS;		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected DataInitProcessor createDataInitProcessor() {
		return new McDonaldsDataInitProcessor(); 
	}

	@Override
	protected UserStateProvider createUserStateProvider() {
		return new GpsUserLocationProvider(this);
	}

	@Override
	protected BillingManager createBillingManager() {
		return new BillingManagerStub();
	}

	@Override
	protected void initDialogsAggregator() {
		dialogsAggregator.addFinishDialogTrigger(new FeedbackDialogTrigger(this));
	}

	@Override
	protected List<NavigationMode> getAvailableNavigationModes() {
		List<NavigationMode> result = new ArrayList<NavigationMode>();
		result.add(NavigationMode.CUSTOM_PLACES);
		return result;
	}
}
