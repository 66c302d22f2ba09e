/*
 * Read-only content provider under the com.aldaza.conocecuba.places authority that returns cursors
 * of places from the DBManager singleton. The constructor registers nine lptd URI shapes. getType
 * marks all of them except lptd/# as directories, and query turns each shape into a single
 * DBManager call. The filters, updater and fav families each come as a base form plus a search
 * form with one extra trailing segment holding a place name, so query reads their values by
 * position from the end of the path. Municipality and province segments pass through
 * StringUtils.nullify before use, and any failure leaves the returned cursor null.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.utils.StringUtils;

import java.util.List;

public class PlacesProvider extends ContentProvider {

    /**
     * Built once in the constructor and consulted by getType and query; URIs outside the nine
     * shapes yield NO_MATCH.
     */
    private final UriMatcher mUriMatcher;

    /**
     * Match codes returned by mUriMatcher; each only needs to be distinct, because both switches
     * compare against these constants.
     */
    private static final int PLACES = 1;
    private static final int PLACE_ID = 2;
    private static final int PLACE_SEARCH = 3;
    private static final int PLACE_FILTERS = 6;
    private static final int PLACE_FILTERS_SEARCH = 7;
    private static final int PLACE_UPDATER = 8;
    private static final int PLACE_UPDATER_SEARCH = 9;
    private static final int PLACE_FAVORITE = 10;
    private static final int PLACE_FAVORITE_SEARCH = 11;

    public PlacesProvider() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.places/lptd/
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd", PLACES);
        //content://com.aldaza.conocecuba.places/lptd/#
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/#", PLACE_ID);
        //content://com.aldaza.conocecuba.places/lptd/search/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/search/*", PLACE_SEARCH);
        //content://com.aldaza.conocecuba.places/lptd/updater/*/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/updater/*/*", PLACE_UPDATER);
        //content://com.aldaza.conocecuba.places/lptd/updater/*/*/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/updater/*/*/*", PLACE_UPDATER_SEARCH);
        //content://com.aldaza.conocecuba.places/lptd/fav/*/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/fav/*/*", PLACE_FAVORITE);
        //content://com.aldaza.conocecuba.places/lptd/fav/*/*/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/fav/*/*/*", PLACE_FAVORITE_SEARCH);
        //content://com.aldaza.conocecuba.places/lptd/filters/#/*/*
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/filters/#/*/*", PLACE_FILTERS);
        mUriMatcher.addURI("com.aldaza.conocecuba.places", "lptd" + "/filters/#/*/*/*", PLACE_FILTERS_SEARCH);
    }

    @Override
    public String getType(Uri uri) {
        // Every shape except lptd/# can yield several places and gets the dir type; unregistered
        // URIs throw IllegalArgumentException.
        switch (mUriMatcher.match(uri)) {
            case PLACES:
            case PLACE_SEARCH:
            case PLACE_FILTERS:
            case PLACE_FILTERS_SEARCH:
            case PLACE_UPDATER:
            case PLACE_UPDATER_SEARCH:
            case PLACE_FAVORITE:
            case PLACE_FAVORITE_SEARCH:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.place";
            case PLACE_ID:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.place";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No state is prepared here; each query reaches the data through DBManager.getInstance().
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            switch (mUriMatcher.match(uri)) {
                case PLACES:
                    c = DBManager.getInstance().getPlaces();
                    break;
                case PLACE_ID:
                    // lptd/57 gives id 57; the # wildcard already guarantees digits, though a
                    // value past the long range still throws.
                    long id = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getPlaceById(id);
                    break;
                case PLACE_SEARCH:
                    // The search text is the decoded last segment as given, so lptd/search/Hotel
                    // passes "Hotel".
                    c = DBManager.getInstance().getPlacesByName(uri.getLastPathSegment());
                    break;
                case PLACE_FILTERS:
                    // For lptd/filters/5/m/p the segments are [lptd, filters, 5, m, p] with size
                    // 5, so index 2 gives id 5, index 3 the municipality m and index 4 the
                    // province p.
                    List<String> segments = uri.getPathSegments();
                    // uri will have the structure: lptd/filters/id/mp/p/
                    long _id = Long.parseLong(segments.get(segments.size() - 3));
                    String municipality = segments.get(segments.size() - 2);
                    String province = segments.get(segments.size() - 1);
                    // Only municipality and province go through StringUtils.nullify; the id, and
                    // the name in the search branches, are passed exactly as read.
                    municipality = StringUtils.nullify(municipality);
                    province = StringUtils.nullify(province);
                    // The trailing nulls and false are fixed; between the two filters branches,
                    // only the id, municipality, province and name vary.
                    c = DBManager.getInstance().getPlaces(_id, municipality, province, null, null, null, false);
                    break;
                case PLACE_FILTERS_SEARCH:
                    // For lptd/filters/5/m/p/Cafe the size is 6, so size minus 4 gives id 5, size
                    // minus 3 gives m, size minus 2 gives p, and the last segment gives the name
                    // Cafe.
                    List<String> segments2 = uri.getPathSegments();
                    // uri will have the structure: lptd/filters/id/mp/p/pn
                    long _id2 = Long.parseLong(segments2.get(segments2.size() - 4));
                    String municipality2 = segments2.get(segments2.size() - 3);
                    String province2 = segments2.get(segments2.size() - 2);
                    String pname = segments2.get(segments2.size() - 1);
                    municipality2 = StringUtils.nullify(municipality2);
                    province2 = StringUtils.nullify(province2);
                    c = DBManager.getInstance().getPlaces(_id2, municipality2, province2, pname, null, null, false);
                    break;
                case PLACE_UPDATER:
                    // The updater form has no id: lptd/updater/m/p has size 4, so size minus 2
                    // gives m and size minus 1 gives p.
                    List<String> segments3 = uri.getPathSegments();
                    // uri will have the structure: lptd/updater/mp/p/
                    String municipality3 = segments3.get(segments3.size() - 2);
                    String province3 = segments3.get(segments3.size() - 1);
                    municipality3 = StringUtils.nullify(municipality3);
                    province3 = StringUtils.nullify(province3);
                    c = DBManager.getInstance().getPlacesForUpdateByName(municipality3, province3, null, null, null);
                    break;
                case PLACE_UPDATER_SEARCH:
                    // One segment longer than the updater form: lptd/updater/m/p/Cafe reads m, p
                    // and the name Cafe from the last three positions.
                    List<String> segments4 = uri.getPathSegments();
                    // uri will have the structure: lptd/updater/mp/p/pn
                    String municipality4 = segments4.get(segments4.size() - 3);
                    String province4 = segments4.get(segments4.size() - 2);
                    String pname4 = segments4.get(segments4.size() - 1);
                    municipality4 = StringUtils.nullify(municipality4);
                    province4 = StringUtils.nullify(province4);
                    c = DBManager.getInstance().getPlacesForUpdateByName(municipality4, province4, pname4, null, null);
                    break;
                case PLACE_FAVORITE:
                    // Same layout as the updater form; the favourites query also receives a
                    // trailing 0 in both fav branches.
                    List<String> segments5 = uri.getPathSegments();
                    // uri will have the structure: lptd/fav/mp/p/
                    String municipality5 = segments5.get(segments5.size() - 2);
                    String province5 = segments5.get(segments5.size() - 1);
                    municipality5 = StringUtils.nullify(municipality5);
                    province5 = StringUtils.nullify(province5);
                    c = DBManager.getInstance().getFavoritePlacesByName(municipality5, province5, null, null, null, 0);
                    break;
                case PLACE_FAVORITE_SEARCH:
                    // lptd/fav/m/p/Cafe reads municipality m, province p and the name Cafe from
                    // the last three segments.
                    List<String> segments6 = uri.getPathSegments();
                    // uri will have the structure: lptd/fav/mp/p/pn
                    String municipality6 = segments6.get(segments6.size() - 3);
                    String province6 = segments6.get(segments6.size() - 2);
                    String pname6 = segments6.get(segments6.size() - 1);
                    municipality6 = StringUtils.nullify(municipality6);
                    province6 = StringUtils.nullify(province6);
                    c = DBManager.getInstance().getFavoritePlacesByName(municipality6, province6, pname6, null, null, 0);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Shared by all branches so observers of the request URI are notified on change; a
            // null cursor from DBManager throws here and is caught below.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        catch (Exception e) { e.printStackTrace(); }

        // Null when the URI is unregistered, an id fails to parse or any DBManager call throws,
        // because every exception is caught and printed.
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
