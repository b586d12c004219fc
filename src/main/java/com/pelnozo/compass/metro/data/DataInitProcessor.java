/*
 * Passed through MetroSQLiteDatasource to MetroSQLiteHelper when the database is opened.
 */
package com.pelnozo.compass.metro.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Seeds a new database with an application's places and names the schema version that goes with
 * them.
 */
public interface DataInitProcessor {
	void init(SQLiteDatabase db);

	int getDatabaseVersion();
}
