/*
 * Copies every source table's rows into the matching table of a destination SQLCipher database
 * within one destination transaction. For each table, migrateToInternal gets column names and
 * types from getTableColumns and selects every row. Each value goes through getObjectFromCursor
 * and is upserted, then rows with dlt equal to 1 are deleted. The destination needs each table
 * with the same columns plus dlt, and an exception while copying rolls back all tables.
 */
package com.aldaza.conocecuba.db;

import static com.aldaza.conocecuba.db.DatabaseTableInfo.DatabaseTableType.BLOB;
import static com.aldaza.conocecuba.db.DatabaseTableInfo.DatabaseTableType.DOUBLE;
import static com.aldaza.conocecuba.db.DatabaseTableInfo.DatabaseTableType.INTEGER;
import static com.aldaza.conocecuba.db.DatabaseTableInfo.DatabaseTableType.TEXT;

import android.database.Cursor;

import com.aldaza.conocecuba.utils.ArrayUtils;
import com.aldaza.conocecuba.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

public class MigrationHandler {

    private SQLiteDatabase src, dst;
    private Map<String, Integer> tableCount;

    public MigrationHandler(SQLiteDatabase src, SQLiteDatabase dst) {
        this.src = src;
        this.dst = dst;
        tableCount = new HashMap<>();
    }

    public void doMigration(){
        // The LIKE filter drops internal tables such as sqlite_sequence, and any table whose name
        // contains sqlite.
        Cursor cursor = src.rawQuery("SELECT name FROM sqlite_master WHERE name not like '%sqlite%' and type='table'", null);
        dst.beginTransaction();
        try{
            while(cursor.moveToNext()){
                migrateToInternal(cursor.getString(0), 0);
            }
            // Reached only after every table copies; without it endTransaction rolls back.
            dst.setTransactionSuccessful();
        }catch (Exception e){
            // The merge is rolled back and the caller is told it failed.
            throw new IllegalStateException("Update merge failed", e);
        }finally {
            // Commits or rolls back according to setTransactionSuccessful, and closes the table
            // list even on failure.
            dst.endTransaction();
            cursor.close();
        }
    }

    private void migrateToInternal(String tableName, int limit){
        List<DatabaseTableInfo> mColumns = getTableColumns(src, tableName);
        // Relies on toString returning the name: columns _id, nm, dlt give "_id,nm,dlt", naming
        // both SELECT and INSERT columns so positions line up.
        String joinedColumns = ArrayUtils.join(mColumns.toArray(), ",");
        String query = "SELECT  " + joinedColumns + "  FROM " + tableName;
        Cursor tableCursor = src.rawQuery(query, null);

        while (tableCursor.moveToNext()) {
            Object[] rowObjects = new Object[mColumns.size()];
            for (int i = 0; i < mColumns.size(); i++) {
                rowObjects[i] = getObjectFromCursor(tableCursor, mColumns.get(i), i);
            }
            // INSERT OR REPLACE overwrites a row clashing on a primary or unique key and inserts
            // otherwise; generateParameters gets the column count so placeholders match values.
            dst.execSQL("INSERT OR REPLACE INTO " + tableName + " (" + joinedColumns + ") VALUES(" + StringUtils.generateParameters("?", mColumns.size()) + ")", rowObjects);
        }
        tableCursor.close();
        // Rows flagged with dlt=1 are removed after copying
        dst.execSQL("DELETE FROM " + tableName + " WHERE dlt=1");
    }

    public Object getObjectFromCursor(Cursor cursor, DatabaseTableInfo columnInfo, int index){
        // A NULL stays NULL in any column.
        if (cursor.isNull(index))
            return null;
        // INTEGER is read as long to keep 64-bit range; BLOB becomes byte[].
        if (columnInfo.type == TEXT)
            return cursor.getString(index);
        else if (columnInfo.type == DOUBLE)
            return cursor.getDouble(index);
        else if (columnInfo.type == INTEGER)
            return cursor.getLong(index);
        else if (columnInfo.type == BLOB)
            return cursor.getBlob(index);
        return cursor.getString(index);
    }

    private List<DatabaseTableInfo> getTableColumns(SQLiteDatabase db, String tableName) {

        List<DatabaseTableInfo> columns = new ArrayList<>();

        // Each result row describes one column: name at index 1, declared type at index 2.
        String tableInfoQuery = String.format("pragma table_info(%s)", tableName);

        try {
            Cursor cursor = db.rawQuery(tableInfoQuery, null);

            while (cursor.moveToNext()) {
                DatabaseTableInfo info = new DatabaseTableInfo();
                info.name = cursor.getString(1);
                // valueOf throws for any declared type outside the enum, such as VARCHAR or
                // lowercase text, or none. Such a column keeps a null type and is copied as text.
                try {
                    info.type = DatabaseTableInfo.DatabaseTableType.valueOf(cursor.getString(2));
                } catch (IllegalArgumentException e) {
                }
                columns.add(info);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return columns;
    }
}
