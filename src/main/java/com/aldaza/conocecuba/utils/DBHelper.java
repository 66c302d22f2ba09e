package com.aldaza.conocecuba.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name, as the given type.
 */
public class DBHelper {

    @SuppressWarnings("unchecked")
    public static <T> T get(Cursor cursor, String column, Class<T> type) {
        int index = cursor.getColumnIndex(column);
        if (type == Integer.class)
            return (T) Integer.valueOf(cursor.getInt(index));
        if (type == Long.class)
            return (T) Long.valueOf(cursor.getLong(index));
        if (type == Double.class)
            return (T) Double.valueOf(cursor.getDouble(index));
        return cursor.isNull(index) ? null : (T) cursor.getString(index);
    }
}
