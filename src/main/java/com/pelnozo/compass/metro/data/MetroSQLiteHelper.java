/*
 * Owns the metro.db file through Android's SQLiteOpenHelper, which calls onCreate when the file is
 * new and onUpgrade when the stored version is below the one DataInitProcessor reports. onCreate
 * builds six tables and then hands the open database to DataInitProcessor to fill them. Raising
 * that version number therefore rebuilds and refills the whole database.
 */
package com.pelnozo.compass.metro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MetroSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "metro.db";
    /**
     * Supplies both the schema version and the initial rows, so the data and its version come from
     * the same object.
     */
    private DataInitProcessor dataInitProcessor;

    public MetroSQLiteHelper(DataInitProcessor dataInitProcessor, Context context) {
        // The version is read once here; SQLiteOpenHelper requires it to be at least 1.
        super(context, DATABASE_NAME, null, dataInitProcessor.getDatabaseVersion());
        this.dataInitProcessor = dataInitProcessor;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table city (" +
                "_id integer primary key autoincrement, code text not null, " +
                "name text not null, name_ru text, country text not null, country_ru text, " +
                "color integer not null, latitude real not null, longitude real not null)");
        db.execSQL("create table metro_line (" +
                "_id integer primary key autoincrement, " +
                "name text not null, name_ru text, " +
                "color integer not null, " +
                "letter text, letter_color integer, shape text)");
        db.execSQL("create table metro_station (" +
                "_id integer primary key autoincrement, " +
                "name text not null, name_ru text, " +
                "latitude real not null, longitude real not null)");
        // Link table with one row per line and station pair, queried by metro_station_id.
        db.execSQL("create table metro_line_station (" +
                "metro_line_id integer pimary key,  " +
                "metro_station_id integer pimary key)");
        db.execSQL("create table place (" +
                "_id integer primary key autoincrement, type text not null, code text not null, " +
                "name text not null, address text not null, " +
                "latitude real not null, longitude real not null, " +
                "specifics text null)");
        db.execSQL("create table wifi_point (" +
                "_id integer primary key autoincrement, provider text not null, free integer not null, " +
                "organization text not null, address text not null, " +
                "latitude real not null, longitude real not null, " +
                "business text not null)");
        // Filling runs only after all six tables exist, because init inserts into them.
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failure here also rolls back
        // the new tables.
        dataInitProcessor.init(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MetroSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Every table is dropped with no migration, so all stored rows are lost. IF EXISTS lets
        // this step run even when a table is absent, and onCreate then recreates and refills
        // everything.
        db.execSQL("DROP TABLE IF EXISTS city");
        db.execSQL("DROP TABLE IF EXISTS metro_line");
        db.execSQL("DROP TABLE IF EXISTS metro_station");
        db.execSQL("DROP TABLE IF EXISTS metro_line_station");
        db.execSQL("DROP TABLE IF EXISTS place");
        db.execSQL("DROP TABLE IF EXISTS wifi_point");
        onCreate(db);
    }


}
