/*
 * Read-only content provider under the com.aldaza.conocecuba.placeimages authority that hands out
 * image rows of several kinds, each fetched from the DBManager singleton. The constructor maps
 * eleven mclp URI shapes to match codes. getType sorts them into directory or single-item MIME
 * types. query dispatches each code to its own DBManager method, usually with a numeric id parsed
 * from the last path segment. After the switch the cursor is bound to the request URI for change
 * notifications, and any exception turns the result into null.
 */
package com.aldaza.conocecuba.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.db.DBManager;

public class PlaceImagesProvider extends ContentProvider {

    /**
     * Built once in the constructor and shared by getType and query; a URI outside the eleven
     * shapes yields NO_MATCH.
     */
    private final UriMatcher mUriMatcher;

    /**
     * Match codes returned by mUriMatcher; each only needs to be distinct, because both switches
     * compare against these constants.
     */
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int IMAGE_PLACE_ES = 3;
    private static final int IMAGE_PLACE_EN = 4;
    private static final int IMAGE_PLACE_LOGO = 5;
    private static final int IMAGE_CATEGORY = 6;
    private static final int IMAGE_DISTRIBUTOR = 7;
    private static final int IMAGE_COVER = 8;
    private static final int IMAGE_PUBLICATION = 9;
    private static final int IMAGE_DISCOUNT_CARD = 10;
    private static final int IMAGE_SLIDER = 11;

    public PlaceImagesProvider() {
        // A # segment accepts only digits and a * segment accepts any single segment, so for the
        // cover, publication, discount_card and slider shapes the numeric check happens later, in
        // query's parse calls, not at match time.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //content://com.aldaza.conocecuba.placeimages/mclp/
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp", IMAGES);
        //content://com.aldaza.conocecuba.placeimages/mclp/#/#
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/#/#", IMAGE_ID);
        //content://com.aldaza.conocecuba.placeimages/mclp/es/place/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/es/place/*", IMAGE_PLACE_ES);
        //content://com.aldaza.conocecuba.placeimages/mclp/en/place/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/en/place/*", IMAGE_PLACE_EN);
        //content://com.aldaza.conocecuba.placeimages/mclp/logo/#/#
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/logo/#/#", IMAGE_PLACE_LOGO);
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/category/#", IMAGE_CATEGORY);
        //content://com.aldaza.conocecuba.placeimages/mclp/distributor
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/distributor", IMAGE_DISTRIBUTOR);
        //content://com.aldaza.conocecuba.placeimages/mclp/cover/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/cover/*", IMAGE_COVER);
        //content://com.aldaza.conocecuba.placeimages/mclp/publication/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/publication/*", IMAGE_PUBLICATION);
        //content://com.aldaza.conocecuba.placeimages/mclp/discount_card/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/discount_card/*", IMAGE_DISCOUNT_CARD);
        //content://com.aldaza.conocecuba.placeimages/mclp/slider/*
        mUriMatcher.addURI("com.aldaza.conocecuba.placeimages", "mclp" + "/slider/*", IMAGE_SLIDER);
    }

    @Override
    public String getType(Uri uri) {
        // The all-images list and the two per-place language shapes are directories; the other
        // eight shapes, including the two-number id and logo forms and the distributor URI, are
        // typed as single items.
        switch (mUriMatcher.match(uri)) {
            case IMAGES:
            case IMAGE_PLACE_EN:
            case IMAGE_PLACE_ES:
                return "vnd.android.cursor.dir/vnd.aldaza.conocecuba.placeimage";
            case IMAGE_ID:
            case IMAGE_PLACE_LOGO:
            case IMAGE_COVER:
            case IMAGE_CATEGORY:
            case IMAGE_PUBLICATION:
            case IMAGE_DISCOUNT_CARD:
            case IMAGE_DISTRIBUTOR:
            case IMAGE_SLIDER:
                return "vnd.android.cursor.item/vnd.aldaza.conocecuba.placeimage";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No state is prepared here; each query calls DBManager.getInstance() when it runs.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try{
            switch (mUriMatcher.match(uri)) {
                case IMAGES:
                    // The bare mclp URI returns the cursor from DBManager.getPlaces, the same call
                    // PlacesProvider and PlaceServicesProvider use for their own list URIs.
                    c = DBManager.getInstance().getPlaces();
                    break;
                case IMAGE_ID:
                    // For mclp/#/# only the last number is read: mclp/3/15 gives id 15, and the 3
                    // does not affect the lookup.
                    long id = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getPlaceImageById(id);
                    break;
                case IMAGE_PLACE_ES:
                    // The es and en shapes run the same lookup with the same place id, so
                    // mclp/es/place/42 and mclp/en/place/42 both query place 42; a non-numeric id
                    // throws and ends as null.
                    long idEns = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getImagesByPlaceId(idEns);
                    break;
                case IMAGE_PLACE_EN:
                    long idEn = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getImagesByPlaceId(idEn);
                    break;
                case IMAGE_PLACE_LOGO:
                    // As with mclp/#/#, only the final number of mclp/logo/#/# is used; the first
                    // one plays no part in the result.
                    long idLp = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getPlaceLogoById(idLp);
                    break;
                case IMAGE_CATEGORY:
                    long idCategory = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getCategoryImageById(idCategory);
                    break;
                case IMAGE_DISTRIBUTOR:
                    // The distributor shape has no trailing segment, so no id is parsed and one
                    // fixed DBManager call answers it.
                    c = DBManager.getInstance().getDistributorImage();
                    break;
                case IMAGE_COVER:
                    // Cover ids are parsed as int rather than long, so a segment above 2147483647
                    // throws NumberFormatException and yields null, unlike the other id branches.
                    int placeid = Integer.parseInt(uri.getLastPathSegment());
                    c = DBManager.getInstance().getCoverImage(placeid);
                    break;
                case IMAGE_PUBLICATION:
                    long idPost = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getPublicationImage(idPost);
                    break;
                case IMAGE_DISCOUNT_CARD:
                    long idDsn = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getDiscountCardImage(idDsn);
                    break;
                case IMAGE_SLIDER:
                    long idSld = Long.parseLong(uri.getLastPathSegment());
                    c = DBManager.getInstance().getSliderImage(idSld);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Shared by every branch; if a DBManager call returned null, this line throws
            // NullPointerException, which the catch turns into a null result.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        catch (Exception e) { e.printStackTrace(); }

        // Null when the URI is unregistered, an id fails to parse or any call above throws,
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
