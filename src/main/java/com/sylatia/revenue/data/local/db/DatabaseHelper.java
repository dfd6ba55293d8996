/*
 * Opens the database file named by DB_NAME at schema version 1, with no cursor factory.
 */
package com.sylatia.revenue.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the legacy raw-SQL database; the tables come from TableCreateHelper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "jiyingshou_app.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableCreateHelper.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version stays 1, so this runs only if that number is raised; it then repeats the
        // same creation step that onCreate uses.
        TableCreateHelper.createTable(db);
    }
}
