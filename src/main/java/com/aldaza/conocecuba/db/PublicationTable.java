package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "tnv" table. COLUMN_TITLE names its "nm" column.
 */
public class PublicationTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.news";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.news";
    public static final String AUTHORITY = "com.aldaza.conocecuba.news";

    public static final String COLUMN_TITLE = "nm";

    public static final String TABLE_NAME = "tnv";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * Each sub-URI ends in a slash so a filter value, type or place id can be appended as its own
     * segment.
     */
    public static final Uri CONTENT_FILTER = Uri.withAppendedPath(CONTENT_URI, "filter/");
    public static final Uri CONTENT_BY_TYPE = Uri.withAppendedPath(CONTENT_URI, "type/");
    public static final Uri CONTENT_PLACE = Uri.withAppendedPath(CONTENT_URI, "place/");

    private PublicationTable(){}
}
