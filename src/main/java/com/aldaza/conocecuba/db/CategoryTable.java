package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "cat" table. _ID comes from BaseColumns.
 */
public class CategoryTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.category";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.category";
    public static final String AUTHORITY = "com.aldaza.conocecuba.category";

    public static final String TABLE_NAME = "cat";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    public static final Uri CONTENT_BY_MACRO = Uri.withAppendedPath(CONTENT_URI, "macro/");

    private CategoryTable(){}

}
