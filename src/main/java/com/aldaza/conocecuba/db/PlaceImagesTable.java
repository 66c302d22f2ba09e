package com.aldaza.conocecuba.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content contract for the "mclp" table. The authority is plural while the MIME subtypes use the
 * singular "placeimage".
 */
public class PlaceImagesTable implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.aldaza.conocecuba.placeimage";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.aldaza.conocecuba.placeimage";
    public static final String AUTHORITY = "com.aldaza.conocecuba.placeimages";

    public static final String TABLE_NAME = "mclp";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    public static final Uri CONTENT_PLACE_LOGO = Uri.withAppendedPath(CONTENT_URI, "logo");
    public static final Uri CONTENT_CATEGORY = Uri.withAppendedPath(CONTENT_URI, "category");
    public static final Uri CONTENT_DISTRIBUTOR_LOGO = Uri.withAppendedPath(CONTENT_URI, "distributor");
    public static final Uri CONTENT_COVER = Uri.withAppendedPath(CONTENT_URI, "cover");
    public static final Uri CONTENT_PUBLICATION_IMAGE = Uri.withAppendedPath(CONTENT_URI, "publication");
    public static final Uri CONTENT_DISCOUNT_CARD = Uri.withAppendedPath(CONTENT_URI, "discount_card");
    public static final Uri CONTENT_SLIDER = Uri.withAppendedPath(CONTENT_URI, "slider");
}
