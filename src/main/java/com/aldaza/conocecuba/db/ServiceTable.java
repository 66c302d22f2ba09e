package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "cvrs" table.
 */
public class ServiceTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.service";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.service";
    public static final String AUTHORITY = "com.aldaza.conocecuba.services";

    public static final String TABLE_NAME = "cvrs";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * The trailing slash lets an id be appended as its own segment after used/.
     */
    public static final Uri CONTENT_USED_BY_URI = Uri.withAppendedPath(CONTENT_URI, "used/");


    private ServiceTable(){}
}
