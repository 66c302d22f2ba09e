/*
 * Serves postal-code rows through the content-provider interface by matching each incoming URI to
 * a code and handing the read to the app's internal database. The constructor builds the matcher
 * once. getType and query both switch on the same codes, and query also registers the returned
 * cursor for change notifications on the requested URI. Writes change nothing.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.ConoceCubaApp;

/**
 * Read-only provider for the "com.aldaza.conocecuba.postalcodes" authority; delete, update and
 * insert change nothing and return 0 or null.
 */
public class PostalCodeProvider extends ContentProvider
{
    private static final int POSTAL_CODES = 1;
    private static final int POSTAL_CODE_ID = 2;
    private static final int POSTAL_CODES_BY_REGION = 4;


    /**
     * Filled only in the constructor. The "#" wildcard matches a single numeric path segment, so
     * "pd/region/abc" gives NO_MATCH.
     */
    private final UriMatcher mUriMatcher;

    public PostalCodeProvider()
    {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI("com.aldaza.conocecuba.postalcodes", "pd", POSTAL_CODES);
        mUriMatcher.addURI("com.aldaza.conocecuba.postalcodes", "pd/#", POSTAL_CODE_ID);
        mUriMatcher.addURI("com.aldaza.conocecuba.postalcodes", "pd/region/#", POSTAL_CODES_BY_REGION);
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public String getType(Uri uri)
    {
        // A region URI is reported as a directory type, like the full list. Unmatched URIs throw
        // instead of returning null.
        switch (mUriMatcher.match(uri))
        {
            case POSTAL_CODES:
            case POSTAL_CODES_BY_REGION:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.postalcode";

            case POSTAL_CODE_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.postalcode";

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
        // Stays null when the URI has no database call or the call throws, because the catch below
        // only logs; callers must accept a null cursor.
        Cursor cursor = null;

        try
        {
            // Projection, selection, arguments and sort order are ignored. A "pd/#" URI falls to
            // the default, so it also yields null.
            switch (mUriMatcher.match(uri))
            {
                case POSTAL_CODES:
                    cursor = ConoceCubaApp.getApp().getInternalDB().getPostalCodes();
                    break;

                case POSTAL_CODES_BY_REGION:
                    // For "pd/region/7" the last segment "7" becomes region 7. Digits beyond int
                    // range make parseInt throw, and the result is null.
                    cursor = ConoceCubaApp.getApp().getInternalDB().getPostalCodesByRegion(Integer.parseInt(uri.getLastPathSegment()));
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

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
