/*
 * Exposes a read-only content provider under the com.aldaza.conocecuba.category authority that
 * serves one kind of data: the subcategories of a single macro category, fetched from the
 * DBManager singleton. The constructor registers four cat URI shapes. getType maps each shape to a
 * directory or single-item MIME type. query answers only the filter and macro shapes, reading the
 * last path segment as the macro category id. insert, delete and update change nothing and return
 * null or zero.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.aldaza.conocecuba.db.DBManager;

public class CategoriesProvider extends ContentProvider {

    /**
     * Built once in the constructor and read by both getType and query; a URI that matches no
     * registered shape yields NO_MATCH and falls to the default branches.
     */
    private final UriMatcher mUriMatcher;

    private static final int CATEGORIES = 1;
    private static final int CATEGORY_ID = 2;
    private static final int CATEGORY_FILTER = 3;
    private static final int CATEGORY_BY_MACRO= 4;

    /**
     * Column names offered to callers as a projection; query does not read its projection
     * argument, so the returned columns are whatever the DBManager call selects.
     */
    public static final String[] PROJECTION = new String[]{
            BaseColumns._ID,
            "name",
            "image"
    };

    public CategoriesProvider() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.category/cat/
        mUriMatcher.addURI("com.aldaza.conocecuba.category", "cat", CATEGORIES);
        //content://com.aldaza.conocecuba.category/cat/#
        mUriMatcher.addURI("com.aldaza.conocecuba.category", "cat" + "/#", CATEGORY_ID);
        //content://com.aldaza.conocecuba.category/cat/filter/*
        mUriMatcher.addURI("com.aldaza.conocecuba.category", "cat" + "/filter/*", CATEGORY_FILTER);
        //content://com.aldaza.conocecuba.category/cat/macro/*
        mUriMatcher.addURI("com.aldaza.conocecuba.category", "cat" + "/macro/*", CATEGORY_BY_MACRO);
    }

    @Override
    public String getType(Uri uri) {
        // The list, filter and macro shapes all describe sets of rows and share the dir type,
        // while cat/# alone is an item; an unregistered URI throws here rather than returning
        // null.
        switch (mUriMatcher.match(uri)) {
            case CATEGORIES:
            case CATEGORY_BY_MACRO:
            case CATEGORY_FILTER:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.macrocategory";
            case CATEGORY_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.macrocategory";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No state is prepared here, because each query reaches the data through
        // DBManager.getInstance().
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            switch (mUriMatcher.match(uri)) {
                case CATEGORY_FILTER:
                case CATEGORY_BY_MACRO:
                    // Both shapes end in one * segment that must hold a number: cat/macro/12 gives
                    // idmc 12, while cat/macro/abc makes parseLong throw NumberFormatException,
                    // which the catch prints before null is returned.
                    long idmc = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getSubCategoriesByMacro(idmc);
                    // Ties the cursor to the request URI, so a notifyChange on that URI tells
                    // observers to re-query.
                    c.setNotificationUri(getContext().getContentResolver(), uri);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        catch (Exception e) {e.printStackTrace();}
        // Null here means the URI was not served, the id did not parse or the database call
        // failed, since every exception above is caught and only printed.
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
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
