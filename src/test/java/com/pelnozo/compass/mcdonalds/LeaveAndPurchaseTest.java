/*
 * Tests for leaving the app with Back and for buying the full version. leave builds a fresh
 * activity, presses Back and answers the rate dialog if one appears. The tests chain several leave
 * calls in one test, so an answer given on one exit has to persist to the next activity.
 * UnpaidActivity swaps in a billing manager that records each call in the static billingCalls
 * list. Its purchase flow becomes an activity result with request code 7, which the test sends
 * back by hand.
 */
package com.pelnozo.compass.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.billing.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndPurchaseTest {
	/**
	 * Static, so it is shared by every test in the class. It is cleared only at the start of the
	 * purchase test.
	 */
	static final List<String> billingCalls = new ArrayList<>();

	/** The app with a billing manager whose full version is not bought until a purchase result comes. */
	public static class UnpaidActivity extends McDonaldsCompassActivity {
		@Override
		protected BillingManager createBillingManager() {
			return new BillingManager() {
				private boolean purchased;

				@Override
				public boolean isFullVersionPurchased() {
					return purchased;
				}

				@Override
				public void purchaseFullVersion() {
					billingCalls.add("purchase");
					// The anonymous manager sits inside the activity subclass, so this calls the
					// activity's startActivityForResult. The test later sends back the result for
					// request code 7.
					startActivityForResult(new Intent("purchase"), 7);
				}

				@Override
				public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
					billingCalls.add("result " + requestCode);
					// Only RESULT_OK marks the version as bought. Any other code, including a
					// cancel, leaves it unbought or turns it back to unbought.
					purchased = resultCode == Activity.RESULT_OK;
					return true;
				}

				@Override
				public void destroy() {
					billingCalls.add("destroy");
				}
			};
		}
	}

	/** Starts the app, presses Back and answers the dialog if one shows; returns the activity. */
	private static Activity leave(int button) {
		// The reset is needed so that a dialog from an earlier leave call in the same test is not
		// mistaken for one shown by this exit.
		ShadowAlertDialog.reset();
		Activity activity = Robolectric.buildActivity(McDonaldsCompassActivity.class).setup().get();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// With no dialog the exit must finish at once. With a dialog it must wait for the answer
		// before it finishes.
		if (dialog != null) {
			assertFalse(activity.isFinishing());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void yesOpensTheStorePageAndNeverAsksAgain() {
		Intent intent = shadowOf(leave(DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.pelnozo.compass.mcdonalds", intent.getDataString());
		// The second exit shows no dialog and starts nothing, so a Yes answer persists to a new
		// activity instance.
		assertNull(shadowOf(leave(DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterAsksAgainOnTheNextExitAndNoNeverAgain() {
		assertNull(shadowOf(leave(DialogInterface.BUTTON_NEUTRAL)).getNextStartedActivity());
		// After Later the next exit asks again. It is answered No, and the exit after that shows
		// no dialog.
		leave(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
		leave(DialogInterface.BUTTON_NEGATIVE);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void thePurchaseButtonShowsOnlyWhileTheFullVersionIsNotBought() {
		// The default activity's billing manager reports the full version as bought, so the button
		// is hidden.
		Activity paid = Robolectric.buildActivity(McDonaldsCompassActivity.class).setup().get();
		assertEquals(View.GONE, paid.findViewById(R.id.buttonPurchase).getVisibility());

		billingCalls.clear();
		ActivityController<UnpaidActivity> controller = Robolectric.buildActivity(UnpaidActivity.class).setup();
		View button = controller.get().findViewById(R.id.buttonPurchase);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// The activity is paused before the result arrives and resumed after it, as when coming
		// back from a purchase screen. The hidden button is checked after resume.
		controller.pause();
		shadowOf(controller.get()).receiveResult(new Intent("purchase"), Activity.RESULT_OK, null);
		controller.resume();
		assertEquals(View.GONE, button.getVisibility());
		controller.pause().stop().destroy();
		// The exact order is required: the purchase call, then the result with code 7, then
		// destroy when the activity is destroyed.
		assertEquals("[purchase, result 7, destroy]", billingCalls.toString());
	}
}
