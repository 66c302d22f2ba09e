package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "pd" table.
 */
public class PostalCodeTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.postalcode";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.postalcode";
    public static final String AUTHORITY = "com.aldaza.conocecuba.postalcodes";

    public static final String TABLE_NAME = "pd";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * The trailing slash lets a region id be appended as its own segment after region/.
     */
    public static final Uri CONTENT_REGION = Uri.withAppendedPath(CONTENT_URI, "region/");

    private PostalCodeTable(){}
}
