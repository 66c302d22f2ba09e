/*
 * Read-only content provider under the com.aldaza.conocecuba.placeservices authority, backed by
 * the DBManager singleton. query serves two shapes. The bare sclp URI returns the cursor from
 * getPlaces. sclp/place/#/# supplies two numbers, read as a place id and a category and passed to
 * getPlaceServicesByPlaceId. sclp/# is registered and typed by getType but not answered by query,
 * so it falls to the caught exception and null.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.aldaza.conocecuba.db.DBManager;

import java.util.HashMap;
import java.util.List;

public class PlaceServicesProvider extends ContentProvider {

    /**
     * Built in the constructor and shared by getType and query; URIs outside the three shapes
     * yield NO_MATCH.
     */
    private final UriMatcher mUriMatcher;
    private final HashMap<String, String> mNewsProjectionMap;

    private static final int PLACE_SERVICES = 1;
    private static final int PLACE_SERVICE_ID = 2;
    private static final int PLACE_SERVICE_BY_CAT = 3;

    public PlaceServicesProvider() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.placeservices/sclp/
        mUriMatcher.addURI("com.aldaza.conocecuba.placeservices", "sclp", PLACE_SERVICES);
        //content://com.aldaza.conocecuba.placeservices/sclp/#
        mUriMatcher.addURI("com.aldaza.conocecuba.placeservices", "sclp" + "/#", PLACE_SERVICE_ID);
        //content://com.aldaza.conocecuba.placeservices/sclp/place/#/#
        mUriMatcher.addURI("com.aldaza.conocecuba.placeservices", "sclp" + "/place/#/#", PLACE_SERVICE_BY_CAT);

        // Create and initialize a projection map that returns the id column
        mNewsProjectionMap = new HashMap<String, String>();
        mNewsProjectionMap.put(BaseColumns._ID, BaseColumns._ID);
    }

    @Override
    public String getType(Uri uri) {
        // sclp and sclp/place/#/# describe sets of rows and sclp/# a single row; anything else
        // throws IllegalArgumentException.
        switch (mUriMatcher.match(uri)) {
            case PLACE_SERVICES:
            case PLACE_SERVICE_BY_CAT:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.place";
            case PLACE_SERVICE_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.place";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No state is prepared here; DBManager.getInstance() is reached on each query.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        // Taken before the match so the by-category branch can index the path from its end.
        List<String> segments = uri.getPathSegments();
        try{
            switch (mUriMatcher.match(uri)) {
                case PLACE_SERVICES:
                    c = DBManager.getInstance().getPlaces();
                    break;
                case PLACE_SERVICE_BY_CAT:
                    // For sclp/place/8/3 the segments are [sclp, place, 8, 3], so size minus 2
                    // gives idp 8 and the last segment gives cat 3. The # wildcards guarantee
                    // digits, but a value past the long range still throws and ends as null.
                    long idp = Long.parseLong(segments.get(segments.size() - 2));
                    long cat = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getPlaceServicesByPlaceId(idp, cat);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Runs for both branches so observers of this URI are notified on change; a null
            // cursor from DBManager throws here and is caught below.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }catch (Exception e){e.printStackTrace();}

        // Null for sclp/#, unregistered URIs or any failure above, since every exception is caught
        // and printed.
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report zero
        // affected rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
