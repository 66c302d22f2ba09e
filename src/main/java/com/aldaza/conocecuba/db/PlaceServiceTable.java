package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "sclp" table.
 */
public class PlaceServiceTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.placeservice";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.placeservice";
    public static final String AUTHORITY = "com.aldaza.conocecuba.placeservices";

    public static final String TABLE_NAME = "sclp";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * The trailing slash lets a place id be appended as its own segment after place/.
     */
    public static final Uri CONTENT_PLACE_URI = Uri.withAppendedPath(CONTENT_URI, "place/");

    private PlaceServiceTable(){}

}
