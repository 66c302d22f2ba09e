package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "lptd" table.
 */
public class PlaceTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.place";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.place";
    public static final String AUTHORITY = "com.aldaza.conocecuba.places";

    public static final String TABLE_NAME = "lptd";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * The URIs ending in a slash take an appended segment. CONTENT_FAVORITE_URI has none and
     * yields .../lptd/fav.
     */
    public static final Uri CONTENT_FILTER_URI = Uri.withAppendedPath(CONTENT_URI, "search/");
    public static final Uri CONTENT_MACRO_CATEGORY_URI = Uri.withAppendedPath(CONTENT_URI, "category/");
    public static final Uri CONTENT_MACRO_INCLUDE_CATEGORY_URI = Uri.withAppendedPath(CONTENT_URI, "filters/");
    public static final Uri CONTENT_UPDATERS_URI = Uri.withAppendedPath(CONTENT_URI, "updater/");
    public static final Uri CONTENT_FAVORITE_URI = Uri.withAppendedPath(CONTENT_URI, "fav");

    private PlaceTable(){}
}
