// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteOpenHelper: opens or creates the named
// database file (a name may be an absolute path) as plain SQLite and runs onCreate/onUpgrade by version.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final Context context;
    private final String name;
    private final int version;

    /**
     * Ignores the factory, unlike SQLCipher, which opens with it.
     */
    public SQLiteOpenHelper(Context context, String name,
                            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    /**
     * Opens anew each call; SQLCipher reuses its open database.
     */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), password, null,
                android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY);
        int current = db.getVersion();
        if (current != version) {
            db.beginTransaction();
            try {
                if (current == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, current, version);
                }
                db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return db;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
