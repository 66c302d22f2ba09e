package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "mc" table.
 */
public class MacroCategoryTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.macrocategory";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.macrocategory";
    public static final String AUTHORITY = "com.aldaza.conocecuba.macrocategory";

    public static final String TABLE_NAME = "mc";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    /**
     * The trailing slash lets a parent id be appended as its own segment after childs/.
     */
    public static final Uri CONTENT_CHILDS = Uri.withAppendedPath(CONTENT_URI, "childs/");

    private MacroCategoryTable(){}
}
