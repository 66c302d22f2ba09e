package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class StateTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.state";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.state";
    public static final String AUTHORITY = "com.aldaza.conocecuba.states";

    public static final String TABLE_NAME = "state";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    public static final Uri CONTENT_FILTER_URI = Uri.withAppendedPath(CONTENT_URI, "filter/");

    /**
     * Columns _id, name, code, phone_code in that order, the same list as
     * CountryTable.PHONES_PROJECTION.
     */
    public static final String[] PHONES_PROJECTION = new String[] {
            _ID,
            "name",
            "code",
            "phone_code"
    };

    private StateTable(){}
}
