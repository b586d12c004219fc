/*
 * Reads and writes the metro SQLite tables. The create methods each insert one row into city,
 * place, wifi_point, metro_line or metro_station, and a station also gets one link row in
 * metro_line_station per line id. The get methods run parameterized selects and map each cursor
 * row, in select-column order, into a model object. The nearby queries keep rows whose latitude
 * and longitude each lie within a degree range of a point, which is a rectangle rather than a
 * circle. When ru is true and a _ru column is non-null, that column replaces the default name.
 * Link rows take line ids, so lines are created first to have ids to pass to createMetroStation.
 */
package com.pelnozo.compass.metro.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class MetroDbOperationHelper {

    /**
     * Inserts one city row and returns its new row id narrowed to int. SQLiteDatabase.insert
     * returns -1 when the insert fails, so callers see -1 in that case.
     */
    public static int createCity(SQLiteDatabase database, String code, String name, String nameRu, String country,
                                 String countryRu, int color, float latitude, float longitude) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("name", name);
        values.put("name_ru", nameRu);
        values.put("country", country);
        values.put("country_ru", countryRu);
        values.put("color", color);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        return (int) database.insert("city", null, values);
    }

    /**
     * Works like createCity. The type stored here is the value getCustomPlaces later matches
     * exactly, and specifics may be null because its column allows NULL.
     */
    public static int createPlace(SQLiteDatabase database, String type, String code, String name, String address,
                                  String specifics, float latitude, float longitude) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("code", code);
        values.put("name", name);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("specifics", specifics);
        return (int) database.insert("place", null, values);
    }

    /**
     * free is stored as an integer and read back with getInt by getWiFiPointPlaces, so the caller
     * chooses its encoding.
     */
    public static int createWiFiPoint(SQLiteDatabase database, String provider, int free, String organization, String address,
                                      float latitude, float longitude, String business) {
        ContentValues values = new ContentValues();
        values.put("provider", provider);
        values.put("free", free);
        values.put("organization", organization);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("business", business);
        return (int) database.insert("wifi_point", null, values);
    }

    /**
     * Delegates to the full overload with letter, letter color and shape all null, which
     * ContentValues stores as SQL NULL.
     */
    public static int createMetroLine(SQLiteDatabase database, String name, String nameRu, int color) {
        return createMetroLine(database, name, nameRu, color, null, null, null);
    }

    /**
     * Delegates with a null shape; letterColor is a boxed Integer so that null can be passed
     * through.
     */
    public static int createMetroLine(SQLiteDatabase database, String name, String nameRu, int color, String letter, Integer letterColor) {
        return createMetroLine(database, name, nameRu, color, letter, letterColor, null);
    }

    public static int createMetroLine(SQLiteDatabase database, String name, String nameRu, int color, String letter,
                                      Integer letterColor, String shape) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("name_ru", nameRu);
        values.put("color", color);
        values.put("letter", letter);
        values.put("letter_color", letterColor);
        values.put("shape", shape);
        return (int) database.insert("metro_line", null, values);
    }

    /**
     * Wraps the single line id in a one-element list, so stations on one line and interchange
     * stations share the same insert path.
     */
    public static int createMetroStation(SQLiteDatabase database, String name, String nameRu,
                                         int metroLineId, float latitude, float longitude) {
        List<Integer> metroLineIds = new LinkedList<Integer>();
        metroLineIds.add(metroLineId);
        return createMetroStation(database, name, nameRu, metroLineIds, latitude, longitude);
    }

    public static int createMetroStation(SQLiteDatabase database, String name, String nameRu,
                                         List<Integer> metroLineIds, float latitude, float longitude) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("name_ru", nameRu);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        // The station row is inserted before the link rows because each link row carries this new
        // id.
        int metro_station_id = (int) database.insert("metro_station", null, values);
        // Writes one metro_line_station row per list entry. A duplicate id writes a duplicate link
        // row, and an empty list leaves the station linked to no line.
        for (Integer metroLineId: metroLineIds) {
            ContentValues lineValues = new ContentValues();
            lineValues.put("metro_line_id", metroLineId);
            lineValues.put("metro_station_id", metro_station_id);
            database.insert("metro_line_station", null, lineValues);
        }
        return metro_station_id;
    }

    /**
     * Returns stations within ±latRange degrees of latitude and ±lonRange degrees of longitude of
     * the point, ordered by id. For example, latitude 55.75 with latRange 0.027 keeps latitudes
     * from 55.723 to 55.777.
     */
    public static List<MetroStation> getAllMetroStations(
            SQLiteDatabase database, double latitude, double longitude, double latRange, double lonRange, boolean ru) {
        List<MetroStation> result = new LinkedList<MetroStation>();
        // String.format has no format arguments here, so it returns the text unchanged; the values
        // are bound through the ? placeholders.
        String query = String.format("select metro_station._id, metro_station.name, metro_station.name_ru, " +
                "metro_station.latitude, metro_station.longitude from metro_station " +
                "where abs(metro_station.latitude - ?) <= cast(? as float) " +
                "and abs(metro_station.longitude - ?) <= cast(? as float) " +
                "order by metro_station._id");
        // Arguments are bound as strings in placeholder order: latitude, latRange, longitude,
        // lonRange. The cast(? as float) makes the range numeric, because in SQLite a number
        // compared with a text value is always the smaller, so an uncast range would let every row
        // through.
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(latitude), String.valueOf(latRange),
                        String.valueOf(longitude), String.valueOf(lonRange)});
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = (ru && cursor.getString(2) != null) ? cursor.getString(2) :
                        cursor.getString(1);
                MetroStation metroStation = new MetroStation(cursor.getInt(0),
                        name, cursor.getFloat(3), cursor.getFloat(4));
                result.add(metroStation);
                cursor.moveToNext();
            }
            // The finally block closes the cursor after the return value is computed, and also
            // when a getter throws.
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Uses the same rectangle filter as getAllMetroStations plus an exact match on type, and maps
     * columns 0 to 7 in select order into CustomPlace.
     */
    public static List<CustomPlace> getCustomPlaces(
            SQLiteDatabase database, double latitude, double longitude, double latRange, double lonRange, String placeType) {
        List<CustomPlace> result = new LinkedList<CustomPlace>();
        String query = String.format("select place._id, place.type, place.code, place.name, place.address, " +
                "place.specifics, place.latitude, place.longitude from place " +
                "where abs(place.latitude - ?) <= cast(? as float) " +
                "and abs(place.longitude - ?) <= cast(? as float) " +
                "and type = ?" +
                "order by place._id");
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(latitude), String.valueOf(latRange),
                        String.valueOf(longitude), String.valueOf(lonRange), placeType});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CustomPlace customPlace = new CustomPlace(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getFloat(6), cursor.getFloat(7));
                result.add(customPlace);
                cursor.moveToNext();
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Columns are selected with business at index 4 before address at index 5, and they reach the
     * WiFiPoint constructor in that order.
     */
    public static List<WiFiPoint> getWiFiPointPlaces(
            SQLiteDatabase database, double latitude, double longitude, double latRange, double lonRange) {
        List<WiFiPoint> result = new LinkedList<WiFiPoint>();
        String query = String.format("select wifi_point._id, wifi_point.provider, wifi_point.free, wifi_point.organization, " +
                "wifi_point.business, wifi_point.address, wifi_point.latitude, wifi_point.longitude from wifi_point " +
                "where abs(wifi_point.latitude - ?) <= cast(? as float) " +
                "and abs(wifi_point.longitude - ?) <= cast(? as float) " +
                "order by wifi_point._id");
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(latitude), String.valueOf(latRange),
                        String.valueOf(longitude), String.valueOf(lonRange)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                WiFiPoint wiFiPoint = new WiFiPoint(cursor.getInt(0),
                        cursor.getString(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getFloat(6), cursor.getFloat(7));
                result.add(wiFiPoint);
                cursor.moveToNext();
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the lines serving one station by joining its metro_line_station rows to metro_line,
     * ordered by line id. A station with several link rows yields several lines.
     */
    public static List<MetroLine> getMetroStationLines(SQLiteDatabase database, int metroStationId, boolean ru) {
        List<MetroLine> result = new LinkedList<MetroLine>();
        String query = String.format("select metro_line._id, metro_line.name, metro_line.name_ru, " +
                "metro_line.color, metro_line.letter, metro_line.letter_color, metro_line.shape from metro_line_station " +
                "left join metro_line on metro_line._id = metro_line_station.metro_line_id " +
                "where metro_line_station.metro_station_id = ? " +
                "order by metro_line_station.metro_line_id");
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(metroStationId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = (ru && cursor.getString(2) != null) ? cursor.getString(2) :
                        cursor.getString(1);
                // The constructor receives shape (column 6) before letter_color (column 5), which
                // differs from the select order.
                MetroLine metroLine = new MetroLine(cursor.getInt(0),
                        name, cursor.getInt(3),
                        cursor.getString(4), cursor.getString(6), cursor.getInt(5));
                result.add(metroLine);
                cursor.moveToNext();
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads every city row with no filter and localizes both the city name and the country name
     * from their _ru columns.
     */
    public static List<City> getAllCities(SQLiteDatabase database, double latitude, double longitude, boolean ru) {
        List<City> result = new LinkedList<City>();
        String query = String.format(
                "select _id, code, name, name_ru, country, country_ru, latitude, longitude, color from city");
        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = (ru && cursor.getString(3) != null) ? cursor.getString(3) :
                        cursor.getString(2);
                String country = (ru && cursor.getString(5) != null) ? cursor.getString(5) :
                        cursor.getString(4);
                City city = new City(cursor.getInt(0), cursor.getString(1), name,
                        country, cursor.getInt(8),  cursor.getFloat(6),  cursor.getFloat(7)
                );
                result.add(city);
                cursor.moveToNext();
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns one name per station row, localized the same way. The query has no order by, so the
     * order is whatever SQLite returns.
     */
    public static List<String> getAllMetroStationNames(SQLiteDatabase database, boolean ru) {
        String query = "select name, name_ru from metro_station";
        Cursor cursor = database.rawQuery(query, null);
        List<String> result = new LinkedList<String>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add((ru && cursor.getString(1) != null) ? cursor.getString(1) : cursor.getString(0));
                cursor.moveToNext();
            }
            return result;
        } finally {
            cursor.close();
        }
    }


}
