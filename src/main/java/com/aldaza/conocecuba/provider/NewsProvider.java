/*
 * Declares a content provider for the com.aldaza.conocecuba.news authority. Its URI matcher
 * recognises five tnv shapes, and getType reports a MIME type for each, but query serves none of
 * them. Every query call reaches the default branch, throws IllegalArgumentException inside the
 * try, prints it and returns null. insert, delete and update change nothing.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class NewsProvider extends ContentProvider {

    /**
     * Used by getType to classify URIs; query also matches against it, but no match code leads
     * anywhere except the default branch.
     */
    private final UriMatcher mUriMatcher;

    private static final int NEWS = 1;
    private static final int NEWS_ID = 2;
    private static final int NEWS_FILTER = 3;
    private static final int NEWS_TYPE = 4;
    private static final int NEWS_PLACE = 5;

    public NewsProvider() {
        // Segments written as # accept only digits and * accepts any single segment, so
        // tnv/type/abc matches nothing and getType throws for it, while tnv/filter/3/anything
        // matches NEWS_FILTER.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.news/tnv/
        mUriMatcher.addURI("com.aldaza.conocecuba.news", "tnv", NEWS);
        //content://com.aldaza.conocecuba.news/tnv/#
        mUriMatcher.addURI("com.aldaza.conocecuba.news", "tnv" + "/#", NEWS_ID);
        //content://com.aldaza.conocecuba.news/tnv/filter/#/*
        mUriMatcher.addURI("com.aldaza.conocecuba.news", "tnv" + "/filter/#/*", NEWS_FILTER);
        //content://com.aldaza.conocecuba.news/tnv/type/#
        mUriMatcher.addURI("com.aldaza.conocecuba.news", "tnv" + "/type/#", NEWS_TYPE);
        //content://com.aldaza.conocecuba.news/tnv/place/#
        mUriMatcher.addURI("com.aldaza.conocecuba.news", "tnv" + "/place/#", NEWS_PLACE);
    }

    @Override
    public String getType(Uri uri) {
        // Four shapes describe sets of news rows and share the dir type; only tnv/# is a single
        // item, and unregistered URIs throw.
        switch (mUriMatcher.match(uri)) {
            case NEWS:
            case NEWS_PLACE:
            case NEWS_FILTER:
            case NEWS_TYPE:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.news";
            case NEWS_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.news";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No state is prepared here; the provider holds nothing beyond the matcher built in the
        // constructor.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            // No URI is served by this provider
            switch (mUriMatcher.match(uri)) {
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // Always null here, since the switch has only a default branch and nothing assigns c.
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
