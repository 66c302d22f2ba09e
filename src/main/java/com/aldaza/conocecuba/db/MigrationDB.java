package com.aldaza.conocecuba.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens a downloaded update file (an absolute path) so MigrationHandler can copy its tables.
 */
public class MigrationDB extends SQLiteOpenHelper {

    public MigrationDB(Context context, String path) {
        super(context, path, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
