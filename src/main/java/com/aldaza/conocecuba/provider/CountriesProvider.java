/*
 * Serves a read-only list of countries under the com.aldaza.conocecuba.countries authority,
 * reading from the internal database held by the ConoceCubaApp application object. For the plain
 * list, query passes the caller's projection, selection, arguments and sort order straight
 * through. For the filter shape it uses the last path segment as a name to match. getType also
 * knows country/#, but query answers only the list and filter shapes.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.ConoceCubaApp;

public class CountriesProvider extends ContentProvider {

    private final UriMatcher mUriMatcher;

    private static final int COUNTRIES = 1;
    private static final int COUNTRY_ID = 2;
    private static final int COUNTRY_FILTER = 3;

    public CountriesProvider() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.countries/country/
        mUriMatcher.addURI("com.aldaza.conocecuba.countries", "country", COUNTRIES);
        //content://com.aldaza.conocecuba.countries/country/#
        mUriMatcher.addURI("com.aldaza.conocecuba.countries", "country" + "/#", COUNTRY_ID);
        //content://com.aldaza.conocecuba.countries/country/filter/*
        mUriMatcher.addURI("com.aldaza.conocecuba.countries", "country" + "/filter/*", COUNTRY_FILTER);
    }

    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case COUNTRIES:
            case COUNTRY_FILTER:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.countries";
            case COUNTRY_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.countries";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here; each query reaches the database through ConoceCubaApp.getApp()
        // at call time.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            switch (mUriMatcher.match(uri)) {
                case COUNTRIES: c = ConoceCubaApp.getApp().getInternalDB().getCountries(projection, sortOrder, selection, selectionArgs);break;
                // The text after filter/ is passed as the name exactly as decoded from the URI, so
                // country/filter/Ital passes "Ital"; on this path the caller's selection and
                // selectionArgs are not used.
                case COUNTRY_FILTER: c = ConoceCubaApp.getApp().getInternalDB().getCountriesByName(projection, sortOrder, uri.getLastPathSegment());break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Runs after either branch, so both kinds of cursor watch their request URI; if the
            // database returned null, the resulting NullPointerException is caught below and null
            // is returned.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }catch (Exception e) { e.printStackTrace(); }

        // Callers receive null for an unserved URI or any failure, because every exception in the
        // try block is caught and printed.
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
