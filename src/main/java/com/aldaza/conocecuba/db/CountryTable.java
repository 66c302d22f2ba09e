package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class CountryTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.countries";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.countries";
    public static final String AUTHORITY = "com.aldaza.conocecuba.countries";

    public static final String TABLE_NAME = "country";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    public static final Uri CONTENT_FILTER_URI = Uri.withAppendedPath(CONTENT_URI, "filter/");

    /**
     * Cursor columns in this order: _id, name, code, phone_code.
     */
    public static final String[] PHONES_PROJECTION = new String[] {
            _ID,
            "name",
            "code",
            "phone_code"
    };

    /**
     * Same leading columns as PHONES_PROJECTION, then embassy_address and embassy_phone.
     */
    public static final String[] EMBASSY_PROJECTION = new String[] {
            _ID,
            "name",
            "code",
            "embassy_address",
            "embassy_phone"
    };

    private CountryTable(){}
}
