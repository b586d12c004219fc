/*
 * Keeps the helper, and the one database it returned, for the object's lifetime.
 */
package com.pelnozo.compass.metro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the application database, creating or upgrading it through MetroSQLiteHelper.
 */
public class MetroSQLiteDatasource {
	private MetroSQLiteHelper helper;
	private SQLiteDatabase database;

	public MetroSQLiteDatasource(DataInitProcessor dataInitProcessor, Context context) {
		helper = new MetroSQLiteHelper(dataInitProcessor, context);
		// getWritableDatabase runs in the constructor, so any creation or upgrade happens here, on
		// the calling thread, before the first query.
		database = helper.getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void close() {
		helper.close();
	}
}
