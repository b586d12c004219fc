package com.pelnozo.compass.metro.transport;

import com.pelnozo.compass.metro.navigation.TaxiProvider;

/**
 * Stand-in for the taxi-ordering service, which can't be had here. It knows no taxi company, so
 * no ride is served and no place is marked taxi-available.
 */
public class TaxiServiceStub implements TaxiProvider {
	@Override
	public String getNearestTaxiCompany(double fromLatitude, double fromLongitude, double toLatitude,
			double toLongitude) {
		return null;
	}
}
