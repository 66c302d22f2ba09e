// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase (its native library cannot
// load on a desktop JVM): the members the app calls, handing on to android.database.sqlite. Files are
// plain SQLite; the key is not applied.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Does nothing in this stub; SQLCipher loads its native libraries here, which must happen
     * before a database is opened.
     */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password,
                                              android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        // Like SQLCipher, it adds no android_metadata table to the file.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory,
                flags | android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS));
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] args) {
        return new Result(db.rawQuery(sql, args));
    }

    public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] args,
                                      String groupBy, String having, String orderBy) {
        return new Result(db.query(table, columns, selection, args, groupBy, having, orderBy));
    }

    public net.sqlcipher.Cursor query(boolean distinct, String table, String[] columns, String selection, String[] args,
                                      String groupBy, String having, String orderBy, String limit) {
        return new Result(db.query(distinct, table, columns, selection, args, groupBy, having, orderBy, limit));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static class Result extends CursorWrapper implements net.sqlcipher.Cursor {
        Result(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
