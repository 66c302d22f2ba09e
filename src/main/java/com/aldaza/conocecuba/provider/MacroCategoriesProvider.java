package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.aldaza.conocecuba.db.DBManager;

public class MacroCategoriesProvider extends ContentProvider {

    /**
     * Filled once in the constructor and consulted by getType and query; unregistered URIs match
     * NO_MATCH.
     */
    private final UriMatcher mUriMatcher;

    private static final int CATEGORIES = 1;
    private static final int CATEGORY_ID = 2;
    private static final int CATEGORY_FILTER = 3;

    /**
     * Columns offered to callers as a projection; query does not read its projection argument, so
     * the returned columns come from the DBManager call.
     */
    public static final String[] PROJECTION = new String[]{
            BaseColumns._ID,
            "name",
            "image"
    };

    public MacroCategoriesProvider() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.macrocategory/mc/
        mUriMatcher.addURI("com.aldaza.conocecuba.macrocategory", "mc", CATEGORIES);
        //content://com.aldaza.conocecuba.macrocategory/mc/#
        mUriMatcher.addURI("com.aldaza.conocecuba.macrocategory", "mc" + "/#", CATEGORY_ID);
        //content://com.aldaza.conocecuba.macrocategory/mc/filter/*
        mUriMatcher.addURI("com.aldaza.conocecuba.macrocategory", "mc" + "/filter/*", CATEGORY_FILTER);
    }

    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case CATEGORIES:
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
        // No state is prepared here; data is fetched through DBManager.getInstance() on each
        // query.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            switch (mUriMatcher.match(uri)) {
                case CATEGORY_FILTER:
                    // mc/filter/7 yields idmc 7; a non-numeric segment such as mc/filter/x throws
                    // NumberFormatException, which is caught below and leaves c null.
                    long idmc = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getSubCategoriesByMacro(idmc); //todo: Revisar qué campos estoy retornando aqui, deberían ser macrocategorías, no categorías.
                    // Lets observers of this URI be told to re-query when a notifyChange is issued
                    // for it.
                    c.setNotificationUri(getContext().getContentResolver(), uri);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }catch (Exception e) { e.printStackTrace(); }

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
