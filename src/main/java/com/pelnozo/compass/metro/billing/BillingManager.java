/*
 * The activity hides its purchase button when isFullVersionPurchased is true, offers activity
 * results to handleActivityResult first, and calls destroy in onDestroy.
 */
package com.pelnozo.compass.metro.billing;

import android.content.Intent;

/**
 * Buys and reports the full version of the application.
 */
public interface BillingManager {
	boolean isFullVersionPurchased();

	void purchaseFullVersion();

	boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	void destroy();
}
