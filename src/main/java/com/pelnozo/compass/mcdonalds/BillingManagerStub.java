/*
 * Implements BillingManager without any billing backend: the full version always counts as
 * purchased, purchasing and destroying do nothing, and activity results always report handled.
 */
package com.pelnozo.compass.mcdonalds;

import android.content.Intent;

import com.pelnozo.compass.metro.billing.BillingManager;

public class BillingManagerStub implements BillingManager {
	@Override
	public boolean isFullVersionPurchased() {
		return true;
	}

	@Override
	public void purchaseFullVersion() {
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return true;
	}

	@Override
	public void destroy() {
	}
}
