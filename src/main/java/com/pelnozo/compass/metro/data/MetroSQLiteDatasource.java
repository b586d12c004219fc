package com.pelnozo.compass.metro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the application database on first use, creating or upgrading it through MetroSQLiteHelper.
 */
public class MetroSQLiteDatasource {
	private MetroSQLiteHelper helper;
	private SQLiteDatabase database;

	public MetroSQLiteDatasource(DataInitProcessor dataInitProcessor, Context context) {
		helper = new MetroSQLiteHelper(dataInitProcessor, context);
	}

	public synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			database = helper.getWritableDatabase();
		}
		return database;
	}

	public synchronized void close() {
		helper.close();
		database = null;
	}
}
