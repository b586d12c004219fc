/*
 * Answers location queries from the SQLite data. Each query method converts a radius in kilometres
 * into degree ranges around the point, asks MetroDbOperationHelper for the rows in that box, and
 * feeds them to a new PlacesProcessor whose groups become the result. Metro station lines come
 * from a per-instance cache before falling back to the database, and with no station in range all
 * cities are returned instead. Custom-place and Wi-Fi searches resize their radius until the count
 * fits, and the resized radius stays in its field for later calls.
 */
package com.pelnozo.compass.metro.data;

import android.content.Context;
import android.content.res.Configuration;

import com.pelnozo.compass.metro.navigation.PlaceGroup;
import com.pelnozo.compass.metro.navigation.PlacesProcessor;
import com.pelnozo.compass.metro.navigation.TaxiProvider;

import java.util.List;
import java.util.Locale;

public class SQLiteMetroModel implements MetroModel {
    private MetroSQLiteDatasource datasource;
    /**
     * Kilometres per degree of latitude, treated as a constant at every latitude.
     */
    private static double kilimetersInDegreeLat = 111.2; //kilometers
    private double subwayDiscoveryDistance = 3.0; //kilometers
    /**
     * Not final: getCustomPlaceGroups rewrites it, so each call starts from the distance the
     * previous call ended at.
     */
    private double placesDiscoveryDistance = 1.0; //kilometers
    private double wiFiPointsDiscoveryDistance = 1.0; //kilometers
    /**
     * Maps a station id to its lines for the life of this model, so lines read once are reused by
     * later calls.
     */
    private MetroModelCache cache = new MetroModelCache();
    private TaxiProvider taxiProvider;

    private Locale curLocale;
    private Context context;

    public SQLiteMetroModel(DataInitProcessor dataInitProcessor, TaxiProvider taxiProvider, Context context) {
        Configuration sysConfig = context.getResources().getConfiguration();
        // The locale is captured once, so a language change after construction is not seen by this
        // instance.
        curLocale = sysConfig.locale;
        datasource = new MetroSQLiteDatasource(dataInitProcessor, context);
        this.taxiProvider = taxiProvider;
        this.context = context;
   }

    public void close() {
        datasource.close();
    }

    @Override
    public List<PlaceGroup> getMetroStationPlaceGroups(double latitude, double longitude) {
        // A degree of longitude shrinks with cos(latitude). At 60° it is 111.2 × 0.5 = 55.6 km, so
        // the 3 km radius becomes 3 / 111.2 ≈ 0.027° of latitude and 3 / 55.6 ≈ 0.054° of
        // longitude.
        double kilimetersInDegreeLon = kilimetersInDegreeLat * Math.cos(Math.PI * latitude / 180.0);
        PlacesProcessor placesProcessor = new PlacesProcessor(latitude, longitude, taxiProvider);
        // Russian names are chosen only when the locale's language code is exactly "ru".
        boolean ru = "ru".equals(curLocale.getLanguage());
        List<MetroStation> metroStations = MetroDbOperationHelper.getAllMetroStations(datasource.getDatabase(), latitude, longitude,
                subwayDiscoveryDistance / kilimetersInDegreeLat,
                subwayDiscoveryDistance / kilimetersInDegreeLon,
                ru);
        if (metroStations.size() != 0) {
            for (MetroStation metroStation: metroStations) {
                // A null result is treated as a miss; the lines are then read from the database
                // once and stored under the station id.
                List<MetroLine> metroLines = cache.getMetroStationLines(metroStation.getId());
                if (metroLines == null) {
                    metroLines = MetroDbOperationHelper.getMetroStationLines(datasource.getDatabase(), metroStation.getId(), ru);
                    cache.setMetroStationLines(metroStation.getId(), metroLines);
                }
                metroStation.setMetroLines(metroLines);
            }
            placesProcessor.addMetroStations(metroStations);
        } else {
            List<City> cities =
                    MetroDbOperationHelper.getAllCities(datasource.getDatabase(), latitude, longitude, ru);
            placesProcessor.addCities(cities);
        }
        return placesProcessor.getPlaceGroups();
    }

    @Override
    public List<String> getMetroStationNames() {
        boolean ru = "ru".equals(curLocale.getLanguage());
        return MetroDbOperationHelper.getAllMetroStationNames(datasource.getDatabase(), ru);
    }

    @Override
    public List<PlaceGroup> getCustomPlaceGroups(double latitude, double longitude, String placeType) {
        double kilimetersInDegreeLon = kilimetersInDegreeLat * Math.cos(Math.PI * latitude / 180.0);
        PlacesProcessor placesProcessor = new PlacesProcessor(latitude, longitude, taxiProvider);
        List<CustomPlace> customPlaces = null;
        boolean stopFind = false;
        boolean widened = false;
        //widen or narrow the discovery distance until a reasonable number of places is found
        while (stopFind != true) {
            // Each pass reruns the query with the current distance.
            customPlaces =
                    MetroDbOperationHelper.getCustomPlaces(datasource.getDatabase(), latitude, longitude,
                            placesDiscoveryDistance / kilimetersInDegreeLat,
                            placesDiscoveryDistance / kilimetersInDegreeLon,
                            placeType);
            // Doubling from 1 km gives 2, 4, 8 and then 16, which is clamped to 10 and stops the
            // loop. The list kept is the one from the 8 km query, while the field is left at 10
            // for the next call.
            if (customPlaces.size() < 2) {
                placesDiscoveryDistance = placesDiscoveryDistance * 2;
                if (placesDiscoveryDistance > 10.0) {
                    stopFind = true;
                    placesDiscoveryDistance = 10.0;
                }
                widened = true;
                continue;
            }
            // Narrowing happens only before any widening, so the loop cannot alternate between the
            // two. Halving from 1 km gives 0.5, 0.25, 0.125 and then 0.0625, which is clamped to
            // 0.1 and stops the loop.
            if (customPlaces.size() > 16 && !widened) {
                placesDiscoveryDistance = placesDiscoveryDistance / 2;
                if (placesDiscoveryDistance < 0.1) {
                    stopFind = true;
                    placesDiscoveryDistance = 0.1;
                }
                continue;
            }
            // A count between 2 and 16 inclusive is accepted as is, and so is a larger one once the
            // search has widened, since halving would go back to a distance with fewer than two.
            stopFind = true;
        }
        // With an empty list nothing is added, and the processor's groups are returned as they
        // are.
        if (customPlaces.size() > 0) {
            placesProcessor.addCustomPlaces(customPlaces);
        }
        return placesProcessor.getPlaceGroups();
    }

    @Override
    public List<PlaceGroup> getWiFiPointPlaceGroups(double latitude, double longitude) {
        double kilimetersInDegreeLon = kilimetersInDegreeLat * Math.cos(Math.PI * latitude / 180.0);
        PlacesProcessor placesProcessor = new PlacesProcessor(latitude, longitude, taxiProvider);
        List<WiFiPoint> wiFiPoints = null;
        boolean stopFind = false;
        boolean widened = false;
        //widen or narrow the discovery distance until a reasonable number of points is found
        while (stopFind != true) {
            // Uses the same resizing as getCustomPlaceGroups but with a 3 km cap: 1, 2 and then 4,
            // which is clamped to 3 and stops the loop.
            wiFiPoints =
                    MetroDbOperationHelper.getWiFiPointPlaces(datasource.getDatabase(), latitude, longitude,
                            wiFiPointsDiscoveryDistance / kilimetersInDegreeLat,
                            wiFiPointsDiscoveryDistance / kilimetersInDegreeLon);
            if (wiFiPoints.size() < 2) {
                wiFiPointsDiscoveryDistance *= 2;
                if (wiFiPointsDiscoveryDistance > 3.0) {
                    stopFind = true;
                    wiFiPointsDiscoveryDistance = 3.0;
                }
                widened = true;
                continue;
            }
            if (wiFiPoints.size() > 16 && !widened) {
                wiFiPointsDiscoveryDistance /= 2;
                if (wiFiPointsDiscoveryDistance < 0.1) {
                    stopFind = true;
                    wiFiPointsDiscoveryDistance = 0.1;
                }
                continue;
            }
            // As with custom places, more than 16 after a widening step are accepted.
            stopFind = true;
        }
        // Points are added only when at least one was found.
        if (wiFiPoints.size() > 0) {
            placesProcessor.addWiFiPoints(wiFiPoints);
        }
        return placesProcessor.getPlaceGroups();
    }


}
