/*
 * Exposes service rows through the content-provider interface, turning each incoming URI into a
 * matcher code that chooses a DBManager query. getType maps the same codes to MIME types, and
 * query returns the chosen cursor after binding it to the requested URI for change notifications.
 * Insert, update and delete leave data untouched.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.db.DBManager;

import java.util.HashMap;

/**
 * Read-only provider for the "com.aldaza.conocecuba.services" authority; write operations are
 * no-ops returning 0 or null.
 */
public class ServicesProvider extends ContentProvider
{
    private static final int SERVICES = 1;
    private static final int SERVICE_ID = 2;
    private static final int SERVICE_USED_BY = 4;

    /**
     * Set up once in the constructor. "cvrs/#" and "cvrs/used/#" accept only a numeric final
     * segment.
     */
    private final UriMatcher mUriMatcher;
    private final HashMap<String, String> mNewsProjectionMap;

    public ServicesProvider()
    {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI("com.aldaza.conocecuba.services", "cvrs", SERVICES);
        mUriMatcher.addURI("com.aldaza.conocecuba.services", "cvrs/#", SERVICE_ID);
        mUriMatcher.addURI("com.aldaza.conocecuba.services", "cvrs/used/#", SERVICE_USED_BY);

        mNewsProjectionMap = new HashMap<>();
        mNewsProjectionMap.put("_id", "_id");
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public String getType(Uri uri)
    {
        // "cvrs/used/#" is a directory type because it can return many services, while "cvrs/#" is
        // the only item type.
        switch (mUriMatcher.match(uri))
        {
            case SERVICES:
            case SERVICE_USED_BY:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.service";

            case SERVICE_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.service";

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Handle query requests by returning appropriate {@link Cursor}.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Left null for unknown or unhandled URIs and on any database failure, since the catch
        // only prints the trace.
        Cursor cursor = null;

        try
        {
            switch (mUriMatcher.match(uri))
            {
                case SERVICES:
                    // The plain list URI is answered by DBManager's getPlaces. The caller's
                    // projection, selection and sort order are not forwarded.
                    cursor = DBManager.getInstance().getPlaces();
                    break;

                case SERVICE_USED_BY:
                    // The numeric tail is a place id: "cvrs/used/15" asks for the services of
                    // place 15. A number too large for a long throws, and null is returned.
                    cursor = DBManager.getInstance().getServicesByPlaceId(Long.parseLong(uri.getLastPathSegment()));
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            // Runs only when a cursor was produced; a null cursor here would throw and be caught
            // like the other failures.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

}
