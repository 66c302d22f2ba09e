/*
 * Serves state rows through the content-provider interface. A URI is matched to a code, and query
 * uses that code to pick a call on the app's internal database, either the full list or a name
 * filter. getType reports matching MIME types. The returned cursor watches the requested URI for
 * changes, and write operations return 0 or null.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.ConoceCubaApp;

public class StatesProvider extends ContentProvider
{
    /**
     * The columns the state rows are described with: an id and a name.
     */
    public static final String[] STATE_PROJECTION = new String[]
            {
                    "_id",
                    "name"
            };
    private static final int STATES = 1;
    private static final int STATE_ID = 2;
    private static final int STATE_FILTER = 3;

    private final UriMatcher mUriMatcher;

    public StatesProvider()
    {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI("com.aldaza.conocecuba.states", "state", STATES);
        mUriMatcher.addURI("com.aldaza.conocecuba.states", "state/#", STATE_ID);
        // "*" matches any single segment, so the filter text can be any non-empty word that
        // contains no slash.
        mUriMatcher.addURI("com.aldaza.conocecuba.states", "state/filter/*", STATE_FILTER);
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public String getType(Uri uri)
    {
        // Both the full list and the filter return many rows, so they share the directory type.
        switch (mUriMatcher.match(uri))
        {
            case STATES:
            case STATE_FILTER:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.state";

            case STATE_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.state";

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
        // Remains null for a "state/#" URI, an unknown URI or a database failure; all three end in
        // the catch below.
        Cursor cursor = null;

        try
        {
            switch (mUriMatcher.match(uri))
            {
                case STATES:
                    cursor = ConoceCubaApp.getApp().getInternalDB().getStates();
                    break;

                case STATE_FILTER:
                    // getLastPathSegment returns the decoded text. "state/filter/San%20Luis"
                    // passes "San Luis" to the name lookup.
                    cursor = ConoceCubaApp.getApp().getInternalDB().getStatePhonesByName(uri.getLastPathSegment());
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
