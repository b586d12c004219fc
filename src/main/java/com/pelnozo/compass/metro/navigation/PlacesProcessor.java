/*
 * Built for one user position, it turns metro stations, cities, custom places and Wi-Fi points
 * into places that carry their distance from the user, plus a taxi flag for stations and custom
 * places, and buckets them by compass bearing. A place joins the first existing group within 30
 * degrees of its bearing or else starts a new group at its own bearing. Each group keeps at most
 * its two nearest places. Results build up across the add calls, and getPlaceGroups hands back the
 * live list.
 */
package com.pelnozo.compass.metro.navigation;

import com.pelnozo.compass.metro.data.City;
import com.pelnozo.compass.metro.data.CustomPlace;
import com.pelnozo.compass.metro.data.MetroStation;
import com.pelnozo.compass.metro.data.WiFiPoint;
import com.pelnozo.compass.metro.entities.CityPlace;
import com.pelnozo.compass.metro.entities.CustomPlaceEntity;
import com.pelnozo.compass.metro.entities.MetroStationPlace;
import com.pelnozo.compass.metro.entities.Place;
import com.pelnozo.compass.metro.entities.WiFiPointPlace;
import com.pelnozo.compass.metro.helpers.LocationProcessHelper;

import java.util.LinkedList;
import java.util.List;

public class PlacesProcessor {
	
	
	/**
	 * Caps every group whatever the place type; with two, a group keeps the two nearest places
	 * seen in its direction.
	 */
	private static final int MAX_METRO_STATIONS_COUNT_IN_GROUP = 2;
	private static final double METRO_GROUPING_RANGE = 30; // degrees
	
	private TaxiProvider taxiProvider;
	private List<PlaceGroup> placeGroups = new LinkedList<PlaceGroup>();
	
	private double userLatitude;
	private double userLongitude;
	
	public PlacesProcessor(double userLatitude, double userLongitude, TaxiProvider taxiProvider) {
		this.userLatitude = userLatitude;
		this.userLongitude = userLongitude;
		this.taxiProvider = taxiProvider;
	}	
	
	private PlaceGroup getPlaceGroup(double angle) {
		for (PlaceGroup metroStationGroup : placeGroups) {
			// Takes the first group in creation order whose bearing differs by under 30 degrees in
			// magnitude; a group's bearing is set by its first place and never moves, so a delta
			// of 29 joins it and a delta of 30 does not.
			if (Math.abs(LocationProcessHelper.getDeltaAngle(angle,
					metroStationGroup.getAngle())) < METRO_GROUPING_RANGE) {
				return metroStationGroup;
			}
		}
		return null;
	}		
	
	public void addMetroStations(List<MetroStation> metroStations) {
		for (MetroStation metroStation : metroStations) {
			addMetroStation(metroStation);
		}
	}
	
	public void addCities(List<City> cities) {
		for (City city : cities) {
			addCity(city);
		}
	}
	
	public void addCustomPlaces(List<CustomPlace> customPlaces) {
		for (CustomPlace customPlace : customPlaces) {
			addCustomPlace(customPlace);
		}
	}
	
	public void addWiFiPoints(List<WiFiPoint> wiFiPoints) {
		for (WiFiPoint wiFiPoint : wiFiPoints) {
			addWiFiPoint(wiFiPoint);
		}
	}
	
	/**
	 * Returns the internal list itself, so later add calls keep changing what the caller holds.
	 */
	public List<PlaceGroup> getPlaceGroups() {
		return placeGroups;
	}
	
	private void addWiFiPoint(WiFiPoint wiFiPoint) {
		Place wiFiPointPlace = new WiFiPointPlace(wiFiPoint);
		
		double angle = LocationProcessHelper.getAngle(userLatitude, userLongitude, 
				wiFiPoint.getLatitude(), wiFiPoint.getLongitude());
		double distance = LocationProcessHelper.getDistance(userLatitude, userLongitude, 
				wiFiPoint.getLatitude(), wiFiPoint.getLongitude());
		wiFiPointPlace.setDistance(distance);
		
		addPlace(wiFiPointPlace, angle);
	}
	
	private void addCustomPlace(CustomPlace customPlace) {
		Place customPlaceEntity = new CustomPlaceEntity(customPlace);
		
		double angle = LocationProcessHelper.getAngle(userLatitude, userLongitude, 
				customPlace.getLatitude(), customPlace.getLongitude());
		double distance = LocationProcessHelper.getDistance(userLatitude, userLongitude, 
				customPlace.getLatitude(), customPlace.getLongitude());
		customPlaceEntity.setDistance(distance);
		// True when the taxi provider finds any nearest company for the trip; cities and Wi-Fi
		// points never set this flag.
		customPlaceEntity.setTaxiAvailable(taxiProvider.getNearestTaxiCompany(
				userLatitude, userLongitude, customPlace.getLatitude(), customPlace.getLongitude()) != null);
		
		addPlace(customPlaceEntity, angle);
	}
	
	private void addCity(City city) {
		Place cityPlace = new CityPlace(city);
		
		double angle = LocationProcessHelper.getAngle(userLatitude, userLongitude, 
				city.getLatitude(), city.getLongitude());
		double distance = LocationProcessHelper.getDistance(userLatitude, userLongitude, 
				city.getLatitude(), city.getLongitude());
		cityPlace.setDistance(distance);
		
		addPlace(cityPlace, angle);
	}
	
	private void addMetroStation(MetroStation metroStation) {
		Place metroStationPlace = new MetroStationPlace(metroStation);
		
		double angle = LocationProcessHelper.getAngle(userLatitude, userLongitude, 
				metroStation.getLatitude(), metroStation.getLongitude());
		double distance = LocationProcessHelper.getDistance(userLatitude, userLongitude, 
				metroStation.getLatitude(), metroStation.getLongitude());
		metroStationPlace.setDistance(distance);
		metroStationPlace.setTaxiAvailable(taxiProvider.getNearestTaxiCompany(
				userLatitude, userLongitude, metroStation.getLatitude(), metroStation.getLongitude()) != null);
		
		addPlace(metroStationPlace, angle);
	}
	
	// Places in a group are kept farthest first; the farthest is dropped when the group overflows
	private void addPlace(Place place, double angle) {
		PlaceGroup placeGroup = getPlaceGroup(angle);
		if (placeGroup != null) {
			int i = 0;
			for (Place alreadyAddedMetroStation : placeGroup.getPlaces()) {
				// Stops at the first member no farther than the new place: with [800, 300], a
				// place at 500 goes to index 1, giving [800, 500, 300], and removing index 0
				// leaves [500, 300]. An equal distance goes in before the existing one.
				if (place.getDistance() >= alreadyAddedMetroStation.getDistance()) {
					break;
				}
				i++;
			}
			placeGroup.getPlaces().add(i, place);
			if (placeGroup.getPlaces().size() > MAX_METRO_STATIONS_COUNT_IN_GROUP) {
				placeGroup.getPlaces().remove(0);
			}
		} else {
			// No group lies near this bearing, so the place starts one at its own angle.
			List<Place> metroStationPlaces = new LinkedList<Place>();
			metroStationPlaces.add(place);
			placeGroup = new PlaceGroup(metroStationPlaces, angle);
			placeGroups.add(placeGroup);		
		}
	}
}
