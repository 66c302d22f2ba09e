/*
 * Local SQLite store for the app: an SQLiteOpenHelper that defines the schema and seeds fixed
 * reference data. The seeds are regions, countries with embassy details, Cuban states and their
 * cities with postal codes, and the macro_category rows. It also offers read, insert and delete
 * calls for favourites, category ordering counters, saved routes, bookmarks and search history,
 * plus a generic query assembled from QueryFilter objects. Every public method gets its connection
 * through getWritableDatabase or getReadableDatabase, so the first such call creates the file
 * through onCreate, or runs onUpgrade when DB_VERSION is above the stored version. Both paths run
 * executeCreate and then the same seed helpers, and the upgrade path first drops the reference
 * tables so they can be reseeded, while tables created with IF NOT EXISTS keep their user rows.
 * Methods that return a Cursor hand it to the caller to close, and most methods that return plain
 * values close the cursor they open.
 */
package com.aldaza.conocecuba.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.model.Region;
import com.aldaza.conocecuba.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.oscim.core.GeoPoint;

/**
 * The framework calls onCreate or onUpgrade lazily, the first time a get...Database call opens the
 * file, not when the constructor runs, so schema errors surface at the first query rather than at
 * construction.
 */
public class InternalDB extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the next open of an existing
     * file call onUpgrade, which drops and reseeds region, country, state, city and
     * macro_category. A change to any seed method therefore reaches existing installs only through
     * such a bump, while new installs get it through onCreate.
     */
    private static final int DB_VERSION = 315;
    /**
     * Name of the database file the helper opens. A different value would open a separate, empty
     * file and run onCreate again, and the rows in the old file would not be carried over.
     */
    private static final String DB_NAME = "conocecuba";
    /**
     * Table name shared by the bookmark methods; executeCreate spells the same name as a literal,
     * so both places must change together.
     */
    private static final String TABLE_BOOKMARK = "bookmark";

    private Context mContext;

    /**
     * Passes a null CursorFactory, so queries return the framework's default cursor type; no
     * database is opened here.
     */
    public InternalDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Runs only when the database file does not exist yet. Tables are created before any seed
     * insert because every insert helper writes into tables that executeCreate defines. The order
     * of the seed calls carries no constraint, because the schema declares no foreign keys.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // executeCreate uses plain CREATE TABLE for country, state and city, which would throw if
        // those tables existed; on a fresh file they do not.
        executeCreate(db);
        // insertar app_data
        insertRegionsData(db);
        // Country rows get AUTOINCREMENT ids, so on a fresh table each row's _id follows its
        // position in insertCountryData, starting at 1.
        insertCountryData(db);
        // States receive explicit ids 1 to 16, and the city rows inserted next refer to those
        // numbers through their state column.
        insertStatesData(db);
        // City ids are assigned by SQLite in statement order because the inserts omit _id.
        insertCitiesData(db);
        // Seeds the category rows with rdr 0, the starting point for the ordering used by
        // getMacroCategoriesVisits and getMacroCategoriesByIds.
        insertCategoriesData(db);
    }

    /**
     * Runs when the stored version is lower than DB_VERSION and rebuilds only reference tables.
     * region, country, state, city and macro_category are dropped and reseeded. fav, bookmark,
     * pmtr, search_history and the other tables created with IF NOT EXISTS keep their rows,
     * because executeCreate leaves existing ones alone. oldVersion and newVersion are not
     * consulted, so every upgrade takes the same path, and the rdr counters in macro_category
     * return to 0.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must run before executeCreate. country, state and city are created without IF
        // NOT EXISTS and would throw if still present. region and macro_category are reseeded with
        // fixed _id values that would collide with surviving rows.
        db.execSQL("DROP TABLE macro_category");
        db.execSQL("DROP TABLE IF EXISTS country");
        db.execSQL("DROP TABLE IF EXISTS state");
        db.execSQL("DROP TABLE IF EXISTS city");
        db.execSQL("DROP TABLE IF EXISTS region");
        // Recreates the dropped tables; for the tables that were kept, the IF NOT EXISTS clauses
        // make their statements no-ops.
        executeCreate(db);
        // Same seed sequence as onCreate, so a fresh install and an upgraded one end up with
        // identical reference rows.
        insertRegionsData(db);
        insertCountryData(db);
        insertStatesData(db);
        insertCitiesData(db);
        insertCategoriesData(db);
    }

    /**
     * Each favourite row pairs an lpd value with an rgn value, and the queries below treat that
     * pair as the identity of a favourite.
     */
    private static final String TABLE_FAVORITES = "fav";


    /**
     * Builds a comma-separated list of the lpd values stored for one rgn, in the order the cursor
     * returns them. For rows with lpd 12 and 40 the result is "12,40". With no matching rows the
     * loop never runs and the result is the empty string.
     */
    public String getFavoritesByRegion(int regId) {
        String favorites = "";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.rawQuery("select lpd from " + TABLE_FAVORITES + " where rgn=?", new String[]{String.valueOf(regId)});
        while (cr.moveToNext()) {
            favorites += cr.getInt(0);
            // isLast keeps the separator off the final value, so a single row yields just "12"
            // with no trailing comma.
            if (!cr.isLast()) {
                favorites += ",";
            }
        }
        cr.close();
        return favorites;
    }

    /**
     * Returns macro_category ids, not rdr values, sorted by rdr from highest to lowest with ties
     * broken by ascending _id. With rdr 0 for id 1, 5 for id 2 and 5 for id 3 the result is [2, 3,
     * 1]. The rdr column is selected only to drive the ORDER BY.
     */
    public int[] getMacroCategoriesVisits() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.rawQuery("select _id, rdr from macro_category order by rdr desc, _id asc", null);
        // The array is sized from getCount before the cursor moves, so it holds exactly one slot
        // per row and is empty when the table is empty; index then fills it in cursor order.
        int[] visits = new int[cr.getCount()];
        int index = 0;
        while (cr.moveToNext()) {
            visits[index] = cr.getInt(0);
            index++;
        }
        cr.close();
        return visits;
    }

    /**
     * TextUtils.join turns the array into the literal IN list, so {3, 7, 12} becomes "3, 7, 12".
     * Rows come back ordered by rdr ascending, the reverse of getMacroCategoriesVisits, with no
     * tie-breaker, so rows with equal rdr arrive in whatever order SQLite picks. An empty array
     * produces IN (), which SQLite accepts and which matches no rows. The caller closes the
     * cursor.
     */
    public Cursor getMacroCategoriesByIds(Integer[] categoriesId) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("SELECT m._id, rdr FROM macro_category m"
                + " WHERE _id IN (" + TextUtils.join(", ",  categoriesId) + ")"
                + " ORDER BY m.rdr ASC", null);
    }

    /**
     * Overwrites rdr with times rather than adding to it, so the caller must pass the new running
     * total. With id 4 and times 6, row 4 holds rdr 6 whatever it held before. An unknown id
     * updates nothing and raises no error.
     */
    public void countMacroCategoryVisit(int id, int times) {
        SQLiteDatabase db = getWritableDatabase();
        // Both values are bound as strings; rdr's INTEGER affinity stores '6' as the integer 6,
        // which keeps the numeric ORDER BY in the category queries correct.
        db.execSQL("update macro_category set rdr=? where _id=?",
                new String[]{String.valueOf(times), String.valueOf(id)});
    }

    /**
     * Inserts the pair only when isPlaceFavorite finds no existing row, so no duplicates are
     * written, and a repeat call returns true without touching the table. placeId goes to lpd and
     * appId to rgn. insertOrThrow reports a failed insert by throwing SQLException, so such a
     * failure propagates to the caller; the check below only turns a non-positive row id into
     * false.
     */
    public boolean addPlaceToFavorite(long placeId, int appId) {

        boolean success = true;
        if (!isPlaceFavorite(placeId, appId)) {
            ContentValues values = new ContentValues();
            values.put("lpd", placeId);
            values.put("rgn", appId);
            SQLiteDatabase db = getWritableDatabase();
            long id = db.insertOrThrow(TABLE_FAVORITES, null, values);
            if (id <= 0) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Deletes every row matching the pair and reports whether at least one was removed, so a pair
     * that was not a favourite returns false. Because addPlaceToFavorite avoids duplicates, the
     * count is normally 0 or 1.
     */
    public boolean removePlaceFromFavorite(long placeId, int appId) {

        SQLiteDatabase db = getWritableDatabase();
        int affectedRows = db.delete(TABLE_FAVORITES, "lpd=? and rgn=?", new String[]{String.valueOf(placeId), String.valueOf(appId)});

        return affectedRows > 0;
    }

    /**
     * A COUNT query yields exactly one row, so the outcome rests on the counted value, where 0
     * means the pair is not stored. Both exit paths close the cursor before returning.
     */
    public boolean isPlaceFavorite(long placeId, int appId) {

        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.rawQuery("select count(_id) from " + TABLE_FAVORITES + " where lpd=? and rgn=?",
                new String[]{String.valueOf(placeId), String.valueOf(appId)});
        if (cr.getCount() > 0) {
            cr.moveToFirst();
            if (cr.getInt(0) > 0) {
                cr.close();
                return true;
            }
        }
        cr.close();
        return false;
    }

    /**
     * Defines every table the class uses. Most tables use IF NOT EXISTS, so running this against
     * an existing database adds only the missing ones. country, state and city use plain CREATE
     * TABLE and must be absent, which onCreate and onUpgrade both ensure. No foreign keys or
     * indexes are declared, so links such as city.state to state._id hold only through the seed
     * data.
     */
    private void executeCreate(SQLiteDatabase db) {
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, and insertRegionsData supplies
        // explicit ids in steps of 100; installed and active are seeded as 0 and date as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS region ( " +
                " _id INTEGER PRIMARY KEY," +
                " name TEXT," +
                " file_name TEXT," +
                " date TEXT," +
                " installed INTEGER," +
                " active INTEGER );");


        // rgn and lpd carry no uniqueness constraint, so keeping one row per pair depends on
        // addPlaceToFavorite checking before it inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS fav (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, rgn INTEGER, lpd INTEGER)");

        // The declared column order differs from the column lists in insertCountryData, which name
        // their columns explicitly, so a new column must not rely on positional VALUES. The seed
        // rows store 0 in embassy_lat and embassy_lon whenever has_embassy_location is 0.
        db.execSQL("CREATE TABLE country (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT, " +
                "phone_code TEXT, " +
                "code TEXT, " +
                "has_embassy INTEGER, " +
                "has_embassy_location INTEGER," +
                "embassy_address TEXT, " +
                "embassy_lat DOUBLE, " +
                "embassy_lon DOUBLE, " +
                "embassy_phone TEXT)");

        // phone_code has no declared type, so SQLite gives it no affinity and keeps the seeded
        // strings as given; postal_code exists but insertStatesData leaves it null.
        db.execSQL("CREATE TABLE state (_id INTEGER PRIMARY KEY, " +
                "name TEXT, code TEXT, postal_code TEXT, phone_code)");
        // state holds a state._id, 1 to 16 in the seeds. _id is assigned by SQLite because
        // insertCitiesData never supplies one. postal_code is TEXT since some rows hold two codes
        // in one string.
        db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY, name TEXT, postal_code TEXT, state INTEGER)");

        // AUTOINCREMENT stops SQLite from reusing the ids of deleted bookmarks, and
        // getBookmarkDetail and deleteBookmark address rows by _id.
        db.execSQL("CREATE TABLE  IF NOT EXISTS bookmark (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "description TEXT)");

        // name, icon, image, color, alpha_color and selector are INTEGER columns that
        // insertCategoriesData leaves null. Only _id and rdr are seeded and read by this class.
        // rdr is the value that countMacroCategoryVisit overwrites and that both category queries
        // sort by.
        db.execSQL("CREATE TABLE  IF NOT EXISTS macro_category (" +
                "_id INTEGER PRIMARY KEY, " +
                "name INTEGER, " +
                "icon INTEGER, " +
                "image INTEGER, " +
                "color INTEGER, " +
                "alpha_color INTEGER, " +
                "selector INTEGER, " +
                "rdr INTEGER)");

        // IF NOT EXISTS keeps this table and its rows across onUpgrade, which does not drop it.
        db.execSQL("CREATE TABLE  IF NOT EXISTS agency ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT," +
                " phone TEXT," +
                " url TEXT)");

        // Dates are INTEGER columns and distance is DOUBLE; like agency, this table survives
        // onUpgrade with its rows.
        db.execSQL("CREATE TABLE  IF NOT EXISTS travel ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT," +
                " date_from INTEGER, " +
                "date_to INTEGER, " +
                "distance DOUBLE, " +
                "duration INTEGER );");

        // Same columns as travel plus region and place; place is TEXT while region is INTEGER.
        db.execSQL("CREATE TABLE  IF NOT EXISTS travel_activity ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "date_from INTEGER, " +
                "date_to INTEGER, " +
                "distance DOUBLE, " +
                "duration INTEGER," +
                " region INTEGER," +
                " place TEXT)");

        // Declared with the same columns as travel_activity.
        db.execSQL("CREATE TABLE  IF NOT EXISTS travel_contact ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "date_from INTEGER, " +
                "date_to INTEGER, " +
                "distance DOUBLE, " +
                "duration INTEGER," +
                " region INTEGER," +
                " place TEXT);");

        // Filled by insertRoute: stl and snl hold the start point, etl and enl the end point, chv
        // the vehicle, and ngr the region id used for lookups.
        db.execSQL("CREATE TABLE IF NOT EXISTS pmtr (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "stl DOUBLE," +
                "snl DOUBLE," +
                "etl DOUBLE," +
                "enl DOUBLE," +
                "chv TEXT," +
                "ngr INTEGER )");
        // tsp, tcd and grd are INTEGER columns; without AUTOINCREMENT, SQLite still assigns a
        // rowid when an insert omits _id.
        db.execSQL("CREATE TABLE IF NOT EXISTS gtcs (" +
                "_id INTEGER PRIMARY KEY," +
                "tsp INTEGER," +
                "tcd INTEGER," +
                "grd INTEGER )");

        // type lets getHistoryEntries and historyEntryExist filter entries by kind. name has no
        // uniqueness constraint, so duplicates are avoided only by calling historyEntryExist
        // before addEntryToHistory.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT, type INTEGER);");

    }

    /**
     * Returns every region's _id and file_name sorted by file_name as text. For the seeds,
     * data_artemisa.cyr comes before data_baracoa.cyr, so the order differs from the _id order 0,
     * 100, 200 and so on. The caller closes the cursor.
     */
    public Cursor getRegionBasicData() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, file_name from region order by file_name", null);
    }

    /**
     * Seeds country with one INSERT per row. Each statement lists its columns as name, code,
     * phone_code, has_embassy, embassy_address, embassy_phone, has_embassy_location, embassy_lat,
     * embassy_lon, and that list, not the table's declared order, governs VALUES. _id is omitted,
     * so AUTOINCREMENT numbers rows by insertion order. Strings are inlined in single quotes, so
     * any value containing an apostrophe would need it doubled.
     */
    private void insertCountryData(SQLiteDatabase db) {
        // First row, _id 1 on a fresh table. A country without recorded embassy details uses empty
        // strings for address and phone and 0 for both flags and both coordinates; many rows below
        // follow this pattern.
        db.execSQL("INSERT INTO country (name, code, phone_code, has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location, embassy_lat, embassy_lon) VALUES (" +
                "'Afganistán', 'AFG', '93', 0, '','', 0, 0, 0)");
        // code is not unique: this row and the Estados Unidos de América row both use 'USA'.
        // phone_code is a text dial prefix such as '1-907', not a number, so it is stored and
        // matched as a string.
        db.execSQL("INSERT INTO country (name, code, phone_code, has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location, embassy_lat, embassy_lon) VALUES (" +
                "'Alaska', 'USA', '1-907', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Albania', 'ALB', '355', 0, '', '',0, 0, 0)");
        // A row with both flags set carries an address, a phone and a latitude and longitude.
        // embassy_lat and embassy_lon hold coordinates only in rows like this one where
        // has_embassy_location is 1; the other rows store 0 for both.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Alemania', 'DEU', '49', 1, " +
                "'Calle 13 No. 652 esq. B Vedado. La Habana', '+53 7 8332569', 1," +
                "23.137066,-82.396681)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Andorra', 'AND', '376', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Angola', 'AGO', '244', 1," +
                "'Calle 30 No. 308 e/ 3ra y 5ta APTO.4, Miramar, Playa. La Habana'," +
                "'+53 7 2042474', 1,23.1257,-82.416937)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Anguila', 'AIA', '1-264', 0, '','', 0, 0, 0)");
        // has_embassy is 1 with an address and a phone, yet has_embassy_location is 0 with zero
        // coordinates. The two flags are set independently, and an address does not imply a stored
        // position.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Antigua y Barbuda', 'ATG', '1-268',1, " +
                "'Ave. 5ta No. 6407 62 y 64, Miramar, Playa. La Habana', '+53 7 2079756'," +
                " 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Antillas Holandesas', 'ANT', '599',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Arabia Saudita', 'SAU', '966', 1, " +
                "'Ave 5ta No. 4605. Miramar. Playa. La Habana', '+53 72144590', 0, " +
                "0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Argelia', 'DZA', '213', 1, 'Ave.5ta No. 2802 e/ 28 y 30 , Miramar," +
                " Playa. La Habana', '+53 7 2042538', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Argentina', 'ARG', '54', 1, 'Calle 36 No. 511 e/ 5ta A 7MA," +
                " Playa. La Habana', '+53 7 2042573', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Armenia', 'ARM', '374', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Aruba, Islas', 'ARU', '297', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Ascención', 'AN', '247', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Australia', 'AUS', '61', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Austria', 'AUT', '43', 1, 'Calle 5ta A, No. 6617 esq. 70," +
                " Miramar, Playa. La Habana', '+53 7 2041235',1, 23.110544," +
                " -82.436507)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Azerbaijan', 'AZE', '994', 0, '','', 0, 0, 0)");
        // code may be the empty string, as here. A non-empty argName in getCountriesByName cannot
        // match an empty code through LIKE '%x%', while an empty argName matches every row.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Azores, Islas', '', '351', 0, '','', 0, 0, 0)");
        // An address and a phone are present even though has_embassy is 0, so has_embassy alone
        // does not tell whether the address fields are empty.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bahamas', 'BHS', '1-242', 0, " +
                "'Ave 5ta No.3006,Miramar,Playa.La Habana', '+5372069918', " +
                "0, 0, 0)");

        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bahrein', 'BHR', '973', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bangladesh', 'BGD', '880', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Barbados', 'BRB', '1-246', 1, 'Calle 18 No. 715 esq. 7ma Rpto." +
                " Miramar, Playa. La Habana', '+53 72125894', 0, 0 ," +
                "0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bélgica', 'BEL', '32', 1, 'Calle 8No. 309 /3ra y 5ta, Playa. La Habana'," +
                " '+53 7 2042410', 1, 23.10892,-82.43939)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Belice', 'BLZ', '501', 1, 'Calle 5ta-A No. 3608 / 36 y 36-A" +
                " Miramar, Playa. La Habana', '+53 72043504', 0, 0 ," +
                "0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Belarus', 'BLR', '375', 1, 'Ave.5ta No. 6405 / 64 y 66" +
                " Miramar, Playa. La Habana', '+53 7 2047330', 0,0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Benin', 'BEN', '229', 1, 'Calle 20e/ 1ra y 3ra 119," +
                " Miramar, Playa. La Habana', '+53 7 2042179', 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bermudas, Islas', 'BMU', '1-441',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bhutan', 'BT', '975', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bolivia', 'BOL', '591', 1, 'Calle 164 No.1702, " +
                "Miramar, Playa. La Habana', '+53 7 2097520', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bosnia Herzegovina', 'BIH', '387',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Botswana', 'BWA', '267', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Brasil', 'BRA', '55', 1, 'Ave 3ra.Edificio Belling y 76, " +
                "Centro de negocios. Miramar. Playa', '+53 72144714', " +
                "0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Brunei', 'BRN', '673', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Bulgaria', 'BGR', '359', 1, " +
                "'B No.252 e/ 11 y 13, Vedado. La Habana', " +
                "'+53 7 8333125', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Burkina Faso', 'BFA', '226', 1," +
                "'Calle 40 No. 516 e/ 5ta y 7ma, Miramar, Playa. La Habana'," +
                " '+53 7 2042217', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Burundi', 'BDT', '257', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Cabo Verde', 'CPV', '238', 1," +
                "'Calle 20 No. 2001 ESQ.7ma, Miramar, Playa. La Habana', " +
                "'+53 7 2042979', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Caimán, Islas', 'CYM', '1-345', 0,'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Cambodia', 'KHM', '855', 1, '5ta No. 7001 e/ 70 Y 72, " +
                "Miramar', '+53 7 2042979', 1, 23.109912,-82.437193)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Camerún', 'CMR', '237', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Canadá', 'CAN', '1', 1, 'Calle 30 No. 518 e/ 5ta y 7ma," +
                " Miramar, Playa. La Habana', '+53 7 2040109'," +
                " 1,23.120964, -82.419341)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Canarias, Islas', '', '34', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Centro Africana, República', 'CAF','236', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Chad', 'TCD', '235', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Checa, República', 'CZE', '420', 1," +
                "'Ave. Kohly No. 259 e/ 41 Y 43, Rpto Kohly', " +
                "'+53 78833467', 1,23.112592, -82.400848)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Chile', 'CHL', '56', 1, 'Calle 33 No. 1423 e/ 14 y 18 Alturas" +
                " de Miramar, Playa, La Habana', '+53 7 2041222', 0, 0 ," +
                "0)");
        // This row pairs has_embassy 0 with has_embassy_location 1 and non-zero coordinates,
        // another case showing that the flags are independent.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'China', 'CHN', '86', 0, " +
                "'Calle 13 No. 551 Vedado, Plaza.La Habana', '+53 78333005', 1," +
                " 23.137697, -82.394621)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Chipre', 'CYP', '357', 0, " +
                "'Av 5ta No 8409 Miramar Playa. La Habana', '+5372125228', 0," +
                " 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Colombia', 'COL', '57', 1, 'Calle 14 No. 515 e/ 5ta y 7ma, " +
                "Playa. La Habana', '+53 7 2041246', 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Comores, Islas', 'COM', '269', 0,'', '', 0, 0, 0)");
        // embassy_phone formats vary: some values are '+53 7 ...' with spaces, some '+53...'
        // without, and this one has no '+53' prefix at all. Code that dials or compares these
        // values has to normalise them first.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Congo, República', 'COG', '242', 0," +
                "'Av 5ta No 8409 Miramar. Playa. La Habana', '72049055', " +
                "1, 23.125068, -82.416594)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Congo, Democrático (Zaire)', 'COD','243', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Cook, Islas', 'AN', '682', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Corea, República', 'KOR', '82', 0," +
                "'Calle 17 No. 752 Vedado, Plaza de la Revolución. La Habana', " +
                "'+53 7 8333073', 1, 23.12349, -82.416251)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Corea, República Democrática Popular', 'PRK', '850', 1," +
                " '17 No. 752 /2 y Paseo, Vedado, Plaza de la Revolución. La Habana'," +
                " '+53 7 8325368', 1, 23.133872 ,-82.397144)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Costa de Marfil', 'CIV', '225', 0,'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Costa Rica', 'CRI', '506', 1, 'Ave.5ta No. 6604 Planta Baja " +
                "e/ 66 y 68, Miramar, Playa, La Habana', '+53 72046938', " +
                "0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Croacia', 'HRV', '385', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Cuba', 'CUB', '53', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Diego García', '', '246', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Dinamarca', 'DNK', '45', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Djibouti, República', 'DJI', '253',1," +
                "'Calle 22 No. 518 e/ 5ta y 7ma, Miramar, Playa, La Habana'," +
                " '+53 5 2865323', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Dominica', 'DMA', '1-767', 1," +
                "'Calle 36 No. 507 e/ 5ta y 7ma, Miramar, Playa, La Habana'," +
                " '+53 7 2141096', 0, 0 ,0)");
        // phone_code can list several prefixes separated by a comma, here '1-809,1-829'. An
        // equality test on phone_code against '1-829' does not find this row; only a substring
        // match does.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Dominicana, República', 'DOM'," +
                "'1-809,1-829', 1, 'Ave. 5ta No. 9202 e/ 92 y 94," +
                " Playa. La Habana','+53 7 2048429', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Ecuador', 'ECU', '593', 1, " +
                "'Ave 7ma No 3804, Miramar, Playa, La Habana', '+53 7 2042034'," +
                " 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Egipto', 'EGY', '20', 1, " +
                "'Ave. 5ta No. 1801 esq. 18, Miramar, Playa, La Habana', " +
                "'+53 7 2042441', 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Emiratos Árabes Unidos', '', '971',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Eritrea', '', '291', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Eslovaquia', '', '421', 1, " +
                "'66 No.521 e/ 7ma y 5ta B, Miramar', '+53 7 2041884', 1, " +
                "23.110186,-82.433624)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Eslovenia', '', '386', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'El Salvador', 'SLV', '503', 1," +
                "'Calle 24 No. 307 e/ 3ra y 5ta, " +
                "Miramar, Playa, La Habana', " +
                "'+53 72125612', 0, 0 ,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'España', 'ESP', '34', 1, 'Calle Cárcel No. 51 esq. Zulueta. " +
                "Habana Vieja. La Habana', '+53 7 8686868', 1, " +
                " 23.143696, -82.356856)");
        // The embassy_phone value ends with a space inside the quotes, so phone strings must be
        // trimmed before they are compared.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Estados Unidos de América', 'USA'," +
                "'1', 0, 'Calzada y L Vedado.Plaza. La Habana', " +
                "'+5378394100 ', 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Estonia', 'EST', '372', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Etiopía', 'ETH', '251', 1, 'Ave.5ta No. 6604" +
                " e/ 66 y 68, Miramar, Playa. La Habana', '+53 7 2069905'," +
                " 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Faroes, Islas', '', '298', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Fiji, Islas', 'FJI', '679', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Filipinas, Islas', 'PHL', '63', 1," +
                "'Ave. 5ta No. 2207 esq. 24, Miramar, Playa. La Habana', " +
                "'+53 7 2041372', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Finlandia', 'FIN', '358', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Francia', 'FRA', '33', 1, 'Ave 5ta Edificio Santiago y 76," +
                " Miramar, Playa. La Habana', '+53 7 2013131', " +
                "1, 23.12452, -82.42004)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Gabón', 'GAB', '241', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Gambia', 'GMB', '220', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Georgia', 'GEO', '995', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Ghana', 'GHA', '233', 1, " +
                "'Ave. 5ta No. 3407, Miramar, Playa. La Habana', '+53 7 2042153'," +
                " 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Gibraltar', 'GIB', '350', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Granada', 'GRD', '1-473', 1," +
                " 'Ave.5ta No. 2006 e/ 20 y 22, Miramar, Playa. La Habana', " +
                "'+53 7 2046764', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Grecia', 'GRC', '30', 1, " +
                "'Ave. 5ta No. 7802 78, Miramar, Playa. La Habana', '+53 7 2042995'," +
                " 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Groenlandia', 'GRL', '299', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guadalupe', 'GLP', '590', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guam, Isla', 'GUM', '1-671', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guatemala', 'GTM', '502', 1, " +
                "'20 No. 301 e/ 3ra y 5ta, Miramar, Playa. La Habana', " +
                "'+53 7 2043417', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guyana Francesa', 'GUF', '594', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guyana, República', 'GUY', '592',1, " +
                "'18 No. 506 e/ 5ta y 7ma, Miramar, Playa. La Habana', " +
                "'+53 7 2042249', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guinea Bissau', 'GNB', '245', 1," +
                "'Calle 5ta No. 8203 e/ 82 y 84, Playa. La Habana', '+53 5 2862345', " +
                "0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guinea Ecuatorial', 'GNQ', '240',1, " +
                "'3ra No. 1001 e/10 y 12, Miramar, Playa. La Habana', " +
                "'+53 72041720', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Guinea, República', 'GIN', '224',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Haití', 'HTI', '509', 1, " +
                "'Ave 5ta No. 6804 Flores, Playa. La Habana', '+53 7 2045423'," +
                " 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Hawai', '', '1-808', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Holanda', 'NLD', '31', 1, " +
                "'Calle 8 No. 307 e/ 3ra y 5ta, Miramar, Playa. La Habana', " +
                "'+53 7 2042059', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Honduras', 'HND', '504', 1, " +
                "'Calle 3ra Edif. Habana y 78, Miramar, Playa. La Habana', " +
                "'+53 7 2045496', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Hong Kong', 'HMD', '852', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Hungría', 'HUN', '36', 1," +
                " 'Calle G No. 458 e/ 19 y 21, Vedado, Plaza de la Revolución." +
                " La Habana', '+53 78333286', " +
                "1, 23.137697, -82.38915)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'India', 'IND', '91', 1, " +
                "'Calle 21 No. 202 esq. K, Vedado, " +
                "Plaza de la Revolución. La Habana', " +
                "'+53 7 8333287', 1, 23.139907, -82.385695)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Indonesia', 'IDN', '62', 1, " +
                "'5ta No. 1607 e/ 16 y 18, Miramar, Playa. La Habana', " +
                "'+53 7 2040046', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Irán', 'IRN', '98', 1, " +
                "'5ta e/ 30 y 32 3002, Miramar, Playa. La Habana', " +
                "'+53 7 2042597', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Iraq', 'IRQ', '964', 0, " +
                "'Calle 114 y Ave 5ta A Playa Miramar La Habana', '+5372042157', " +
                "0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Irlanda, República', 'IRL', '353',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Islandia', 'ISL', '354', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Israel', 'ISR', '972', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Italia','ITA', '39', 1, " +
                "'Ave. 5ta esq. 4, Miramar, Playa. La Habana', '+53 7 2045615', 1," +
                " 23.127594,-82.414534)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Jamaica', 'JAM', '1-876', 1, " +
                "'Calle 22 No. 503 e/ 5ta y 7ma, Miramar, Playa. La Habana'," +
                " '+53 7 2042531', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Japón', 'JPN', '81', 1, " +
                "'Calle 3ra esq. 70 (Centro de Negocios), " +
                "Miramar, Playa. La Habana', " +
                "'+53 7 2048904', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Jordania', 'JOR', '962', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Kazajastan', 'KAZ', '7', 1, " +
                "'Ave. 5ta No. 2203 e/ 22 y 24, Miramar, Playa. La Habana', " +
                "'+53 7 2069963',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Kenya', 'KEN', '254', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Kirguizia', 'AN', '996', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Kiribati', 'KIR', '686', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Kuwait', 'KWT', '965', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Laos', 'LAO', '856', 0," +
                " 'Ave 5ta No. 2808 Miramar, Playa. La Habana', " +
                "'+53 7 2041057', 1, 23.119701, -82.424834)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Lesotho', 'LSO', '266', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Letonia', 'LVA', '371', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Líbano', 'LBN', '961', 0, " +
                "'Ave 17 A No. 16403 Siboney', " +
                "'+53 7 2086220', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Liberia', 'LBR', '231', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Libia', 'LBY', '218', 1, " +
                "'Ave 7ma No 1402 Miramar', " +
                "'+53 7 2042991', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Liechtenstein', 'LIE', '423', 0,'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Lituania', 'LTU', '370', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Luxemburgo', 'LUX', '352', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Macao', 'MAC', '853', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Macedonia', 'MKD', '389', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Madagascar', 'MDG', '261', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Madeiras, Islas', '', '351', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Malasia', '', '60', 1, " +
                "'Ave. 5ta No 6612 esq. 68, Miramar, Playa. La Habana', '+53 7 2048883'," +
                " 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Malawi', 'MWI', '265', 0, '', '',0, 0, 0)");
        // Another multi-prefix phone_code. Its '500' also appears as the Malvinas prefix, so a
        // substring lookup for '500' returns both rows.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Maldivas, Islas', 'MDV', '960,500', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mali', 'MLI', '223', 1," +
                "'Calle 36-A No. 704 e/ 7ma y 42, Miramar, Playa. La Habana'," +
                " '+53 7 2045321', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Malta', 'MLT', '356', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Malvinas, Islas', '', '500', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Marianas, Islas (Saipan)', 'MNP'," +
                "'1-670', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Maruecos', '', '212', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Marshall, Islas', 'MHL', '692', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Martinica', 'MTQ', '596', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mauricio, Islas', 'MUS', '230', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mauritania', 'MRT', '222', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mayote', 'MYT', '269', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'México', 'MEX', '52', 1, 'Calle 12 No. 518 e/ 5ta y " +
                "7ma, Miramar, Playa. La Habana', '+53 7 2042583', 1," +
                "23.12347, -82.41635)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Micronesia', 'FSM', '691', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Moldova', 'MDA', '373', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mónaco', 'MCO', '377', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mongolia', 'MNG', '976', 1," +
                " 'Calle 66 e/ 5ta y 5ta-A 505, Miramar, Playa. La Habana'," +
                " '+53 7 2040639', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Monserrat', '', '1-664', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Montenegro', '', '382', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Mozambique', 'MOZ', '258', 1," +
                "'Calle 7ma No. 2203 e/ 22 y 24. Playa. La Habana', '+53 7 2042232', " +
                "0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Myanmar (Birmania)', 'MMR', '95', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Namibia', 'NAM', '264', 1, 'Calle 36 No 504, Miramar," +
                " Playa. La Habana', '+53 7 2041430', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nauru', 'NRU', '674', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nepal', 'NPL', '977', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nicaragua', 'NIC', '505', 1, 'Calle 20 No. 709 e/ 7ma y" +
                " 9na, Miramar, Playa. La Habana', '+53 7 2041025'," +
                "0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Niger', 'NER', '227', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nigeria', 'NGA', '234', 1," +
                " '5ta No.1401 esq. 14, Miramar, Playa. La Habana'," +
                " '+53 7 2042202', 1, 23.113339, -82.43278)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nive', '', '683', 0, '', '', 0, 0,0)");

        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Norfolk', 'NFK', '672', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Noruega', 'NOR', '47', 1," +
                " 'Calle 30 No. 315 e/ 3ra y 5ta, Miramar, Playa. La Habana'," +
                " '+53 7 2040696', 1,23.138329, -82.387068)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nueva Caledonia', 'NCL', '687', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Nueva Zelanda', 'NZL', '64', 0, '','', 0, 0, 0)");

        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Oman', 'OMN', '968', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Pakistán', 'PAK', '92', 1, 'Ave. 5ta No. 2606 e/ 26 y 28," +
                " Miramar, Playa. La Habana', '+53 7 2141444',0, " +
                "0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Palau', 'PLW', '680', 0, '', '', 0,0, 0)");
        // Codes are not all three letters long: 'PALE' here has four, and rows such as Bhutan's
        // 'BT' have two, so code values must not be assumed fixed-width.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Palestina', 'PALE', '970', 1," +
                "'Calle 20 No. 714 e/ 7ma y 9na, Miramar, Playa. La Habana'," +
                " '+53 72040858', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Panamá', 'PAN', '507', 1, " +
                "'Ave 5ta No 2207, Miramar, Playa. La Habana'," +
                " '+53 7 2040858', 1, 23.12128, -82.421744)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Papua y Nueva Guinea', 'PNG'," +
                "'675', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Paraguay', 'PRY', '595', 0, 'Calle34 No 503" +
                " Miramar. Playa. La Habana'," +
                " '+53 72040884', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Perú', 'PER', '51', 1," +
                " 'Calle 8 No. 307, Miramar, Playa. La Habana', " +
                "'+53 7 2042477', 1, 23.127279," +
                "-82.416251)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Polinesia Francesa', 'PYF', '689'," +
                "0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Polonia', 'POL', '48', 1," +
                " 'Calle G No. 452 esq. 19 Vedado. " +
                "Plaza de la Revolución. La Habana', " +
                "'+53 78332439', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Portugal', 'PRT', '351', 1," +
                " 'Calle 7ma No. 2207 esq. 24," +
                " Miramar, Playa. La Habana', " +
                "'+53 7 2040149', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Puerto Rico', 'PRI', '1-787,1-939', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Qatar', 'QAT', '974', 0, 'Av 3ra No. 3407 Miramar " +
                "Playa.La Habana', '+5372040587', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Reino Unido', 'GBR', '44',1," +
                "'Calle 204 No. 1916 e/ 19 y 21 Rpto. Atabey. La Habana'," +
                "'+53 7 2725490', 0,0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Reunión, Islas', '', '262', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Ruanda', 'RWA', '250', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Rumanía', 'ROU', '40', 1, " +
                "'Ave 5ta No 6602.Miramar. Playa. La Habana', " +
                "'+53 7 2047002', 1, 23.138329, -82.387411)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Rusia', 'RUS', '7', 1, " +
                "'Ave. 5ta No. 6402 e/ 62 y 66, Miramar, Playa. La Habana', " +
                "'+53 7 2040310', 1,23.113169, -82.43584)");
        // has_embassy is 1 while address and phone are empty strings, so the flag does not
        // guarantee contact details.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'San Cristóbal y Nevis', 'KNA','1-869', 1," +
                " '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Salomón, Islas', 'SLB', '677', 1,'', " +
                "'', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Samoa Americana', 'ASM', '1-684'," +
                "0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Samoa Occidental', 'WSM', '685', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'San Marino', 'SMR', '378', 1," +
                " '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'San Martín', '', '590', 1, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'San Pedro y Miquelón', 'SPM'," +
                "'508', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'San Vicente y Granadinas', 'VCT'," +
                "'1-784', 1, 'Calle 3ra Edif. Jerusalén No. 403 e/ 78 y" +
                " 80 (Centro de Negocios). Miramar, Playa. La Habana', " +
                "'+53 5 2851888', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Santa Elena', 'SHN', '290', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Santa Lucía', 'LCA', '1-758', 1," +
                " 'Calle 12 No. 511 5ta y 7ma, Miramar, Playa. La Habana'," +
                " '+53 5 2851095', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sao Tomé y Príncipe', 'STP', '239',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Senegal', 'SEN', '221', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Serbia', 'SCG', '381', 1, " +
                "'Ave. 5ta No. 4406 e/ 44 y 46, Miramar, Playa. La Habana', " +
                "'+53 7 2042488', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Seychelles, Islas', 'SYC', '248',0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sierra Leona', 'SLE', '232', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Singapur', 'SGP', '65', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Siria', 'SYR', '963', 1," +
                " 'Calle 20 No. 514 e/ 5ta y 7ma, Miramar, Playa. La Habana', " +
                "'+53 7 2042266', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Somalia', 'SOM', '252', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sri Lanka', 'LKA', '94', 0, 'Ave 5ta No 3004.Miramar.Playa." +
                "La Habana', '+5372042562', 0, 0, 0)");
        // phone_code '7' is shared with the Kazajastan, Rusia and Sudán del Sur rows, so a
        // phone-code lookup for '7' returns several countries.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'St. Marteen', '', '7', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sudafricana, República', 'ZAF'," +
                "'27', 1, '5ta No. 4203 e/ 42 y 44, Miramar, Playa. La Habana'," +
                " '+53 72041101', 1, 23.11517, -82.43007)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sudán', 'SDN', '249', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Sudán del Sur', '', '7', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Suecia', 'SWE', '46', 1, " +
                "'Calle 34 No. 510. Miramar. Playa. La Habana', " +
                "'+53 7 2041194', 1, 23.117254,-82.425658)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Suiza', 'CHE', '41', 1, " +
                "'Ave. 5ta No. 2005 e/ 20 y 22, Miramar, Playa. La Habana', " +
                "'+53 7 2042611', 1,23.121911, -82.420714)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Surinám', 'SUR', '597', 0, 'Ave 3ra y 78 Miramar.Playa.La Habana', " +
                "'+5372079559', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Suazilandia', 'SWZ', '268', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tailandia', 'THA', '66', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Taiwán', 'TWN', '886', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tajikistan', 'TJK', '992', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tanzania', 'TZA', '255', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Timor Leste, República Democrática', '', '670', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Togo', 'TGO', '228', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tokelau', 'TKL', '690', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tonga', 'TON', '676', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Trinidad y Tobago', 'TTO', '1-868',1, " +
                "'Ave.5ta No. 6603 66 y 68, Miramar, Playa. La Habana', " +
                "'+53 72079603', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Túnez', 'TUN', '216', 0, '', '', 0,0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Turkmenistan', 'TKM', '993', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Turquesas y Caicos, Islas', 'TCA'," +
                "'1-649', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Turquía', 'TUR', '90', 1," +
                " '5ta No.3805 e/ 38 y 40, Miramar, Playa. La Habana'," +
                " '+53 7 2042237', 1,23.116615, -82.428123)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Tuvalú', 'TUV', '688', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Ucrania', 'UKR', '380', 1, " +
                "'5ta No.4405 e/ 44 y 46, Miramar, Playa. La Habana', " +
                "'+53 7 2042374', 0, 0,0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Uganda', 'UGA', '256', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Uruguay', 'URY', '598', 0, " +
                "'Calle 36 No 716 Miramar.Playa.La Habana', " +
                "'+5372042311', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Uzbekistan', 'UZB', '998', 0, '','', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Vanuatú, Islas', 'VUT', '678', 0," +
                "'', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Vaticano', 'VAT', '39', 0, '', '',0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Venezuela', 'VEN', '58', 1," +
                " 'Ave 5ta No 1802, Miramar, Playa. La Habana', " +
                "'+53 7 2042662', 1, 23.123135, -82.419299)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Viet Nam', 'VNM', '84', 0," +
                " 'Ave 5ta No 1802.Miramar.Playa.La Habana', '+53 7 2041501'," +
                " 1, 23.123174, -82.420027)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Vírgenes Americanas, Islas', 'VIR','1-340', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Vírgenes Británicas, Islas', 'VGB'," +
                "'1-284', 0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Wallis y Futuna, Islas', '', '681'," +
                "0, '', '', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Yemén, República', 'YEM', '967', 1," +
                "'Ave. 5ta No. 8201 82 y 84, Miramar, Playa. La Habana', " +
                "'+53 72041131', 0, 0, 0)");
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Zambia', 'ZMB', '260', 0, '', '',0, 0, 0)");
        // Last row. The statements are not in strict alphabetical order (Eslovenia precedes El
        // Salvador, for one), so name order comes from ORDER BY name, as in getCountryPhones, and
        // not from _id.
        db.execSQL("INSERT INTO country (name, code, phone_code,has_embassy," +
                "embassy_address, embassy_phone, has_embassy_location," +
                "embassy_lat, embassy_lon) VALUES (" +
                "'Zimbabwe', 'ZWE', '263', 1, " +
                "'Ave. 5ta No. 1405 e/ 14 y 16, Miramar, Playa. La Habana', " +
                "'+53 7 2042857',0, 0, 0)");
    }

    /**
     * Seeds the states with explicit _id values 1 to 16, the numbers used by city.state and by
     * getPostalCodesByRegion. The numbering follows this list rather than the names. postal_code
     * is not supplied and stays null.
     */
    private void insertStatesData(SQLiteDatabase db) {
        // phone_code is the area prefix as text; La Habana has the single digit '7' and the other
        // states have two digits.
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 1,'La Habana', 'HAB', '7')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 2,'Matanzas', 'MTZ', '45')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 3,'Pinar del Río', 'PNR', '48')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 4,'Camagüey', 'CMG', '32')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 5,'Santiago de Cuba', 'SCU', '22')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 6,'Ciego de Ávila', 'CAV', '33')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 7,'Isla de la Juventud', 'ISJ', '46')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 8,'Cienfuegos', 'CFG', '43')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 9,'Guantánamo', 'GTM', '21')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 10,'Sancti Spíritus', 'SSP', '41')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 11,'Las Tunas', 'LTU', '31')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 12,'Holguín', 'HLG', '24')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 13,'Villa Clara', 'VCL', '42')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 14,'Granma', 'GRM', '23')");
        // Mayabeque and Artemisa share phone_code '47', so getStatePhones with arg '47' returns
        // both rows.
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 15,'Mayabeque', 'MYB', '47')");
        db.execSQL("INSERT INTO state (_id, name, code, phone_code) VALUES ( 16,'Artemisa', 'ART',  '47')");
    }

    /**
     * Region ids step by 100 from 0 to 1800. getActiveRegion looks a row up by the id the app
     * reports, so that id has to be one of these values. Each region starts with installed 0,
     * active 0 and a null date, and file_name gives the region's data file name, which
     * getRegionBasicData returns sorted.
     */
    private void insertRegionsData(SQLiteDatabase db) {
        // _id 0 is a real region here, so 0 cannot serve as a marker for no region when these ids
        // are compared.
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 0, 'La Habana', 'data_habana.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 100, 'Varadero', 'data_varadero.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 200, 'Camagüey', 'data_camaguey.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 300, 'Pinar del Río', 'data_pinar.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 400, 'Ciego de Ávila', 'data_ciego.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 500, 'Santiago de Cuba', 'data_santiago.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 600, 'Holguín', 'data_holguin.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 700, 'Las Tunas', 'data_tunas.cyr', null, 0, 0)");
        // Region ids and state ids are separate schemes. Trinidad, Varadero and Baracoa are
        // regions, while their cities belong to states 10, 2 and 9 in insertCitiesData. A region
        // id must not be passed where a state id is expected.
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 800, 'Trinidad', 'data_trinidad.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 900, 'Villa Clara', 'data_villaclara.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1000, 'Cienfuegos', 'data_cienfuegos.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1100, 'Baracoa', 'data_baracoa.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1200, 'Guantánamo', 'data_guantanamo.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1300, 'Sancti Spiritus', 'data_sancti_spiritus.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1400, 'Matanzas', 'data_matanzas.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1500, 'Artemisa', 'data_artemisa.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1600, 'Mayabeque', 'data_mayabeque.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1700, 'Granma', 'data_granma.cyr', null, 0, 0)");
        db.execSQL("INSERT INTO region ( _id, name, file_name, date, installed, active ) VALUES ( 1800, 'Isla de la Juventud', 'data_isla.cyr', null, 0, 0)");
    }

    /**
     * Seeds 21 macro_category rows with _id 1 to 21 and rdr 0, leaving the other columns null.
     * With every rdr at 0, getMacroCategoriesVisits first returns the ids in ascending order 1 to
     * 21 through its _id tie-breaker.
     */
    private void insertCategoriesData(SQLiteDatabase db) {
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 1, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 2, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 3, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 4, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 5, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 6, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 7, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 8, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 9, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 10, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 11, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 12, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 13, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 14, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 15, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 16, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 17, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 18, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 19, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 20, 0)");
        db.execSQL("INSERT INTO macro_category (_id,  rdr ) VALUES ( 21, 0)");

    }

    /**
     * Seeds city rows grouped by province, with state holding the state._id from insertStatesData,
     * for example 1 for La Habana and 2 for Matanzas. _id is omitted, so on a fresh table SQLite
     * numbers rows from 1 in statement order. postal_code is text and not unique.
     */
    private void insertCitiesData(SQLiteDatabase db) {
        // This row gets _id 1, and the first fifteen rows all belong to state 1.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Playa', 1,  '11300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Plaza de la Revolución', 1,  '10400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Centro Habana', 1,  '10200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'La Habana Vieja', 1,  '10100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Regla', 1,  '11200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'La Habana del Este', 1,  '10900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guanabacoa', 1,  '11100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Miguel del Padrón', 1,  '11000')");
        // postal_code can hold two codes in one string, '10700, 10500' here, so parsing it means
        // splitting on the comma and trimming.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( '10 de Octubre', 1,  '10700, 10500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cerro', 1,  '10600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Marianao', 1,  '11500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'La Lisa', 1,  '17100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Boyeros', 1,  '10800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Arroyo Naranjo', 1,  '10900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cotorro', 1,  '14000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Matanzas', 2,  '40100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cárdenas', 2,  '42110')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Calimete', 2,  '43200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Ciénaga de Zapata', 2,  '43000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Colón', 2,  '42400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jagüey Grande', 2,  '43100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jovellanos', 2,  '42600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Limonar', 2,  '42800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Los Arabos', 2,  '43300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Martí', 2,  '42300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Pedro Betancourt', 2,  '42700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Perico', 2,  '42500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Unión de Reyes', 2,  '42900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Varadero', 2,  '42200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Consolación del Sur', 3,  '23000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guane', 3,  '23300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'La Palma', 3,  '22600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Los Palacios', 3,  '22900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Mantua', 3,  '22200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas de Matahambre', 3,  '22300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Pinar del Río', 3,  '20100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Juan y Martínez', 3,  '23200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Luis', 3,  '23100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sandino', 3,  '24150')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Viñales', 3,  '22400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Carlos Manuel de Céspedes', 4,  '72100')");
        // Names may join two place names with a slash. The schema has no parent column, so that
        // relation exists only in the text.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Carlos Manuel de Céspedes/Piedrecitas', 4,  '74100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Carlos Manuel de Céspedes/República Dominicana', 4,  '74110')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda', 4,  '72200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda/Brasil', 4,  '74120')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda/Jiquí', 4,  '74130')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda/Lombillo', 4,  '74140')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda/Tabor', 4,  '74150')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Esmeralda/Donato', 4,  '74170')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sierra de Cubitas', 4,  '74180')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sierra de Cubitas/Sola', 4,  '72300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sierra de Cubitas/La Gloria', 4,  '74190')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas', 4,  '72400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas/Senado', 4,  '74200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas/La Gabriela', 4,  '74210')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas/Lugareño', 4,  '74220')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Minas/Redención', 4,  '74230')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas', 4,  '72510')");
        // postal_code values repeat: this row shares '72510' with the Nuevitas row above, so a
        // postal code cannot identify a city.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Nuevitas 1', 4,  '72510')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Nuevitas 2', 4,  '72520')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Nuevitas 3', 4,  '72530')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Playa Santa Lucía', 4,  '74250')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Puerto Tarafa', 4,  '74260')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nuevitas/Termoeléctrica 10 de Octubre', 4,  '74270')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro', 4,  '72600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Camalote', 4,  '74290')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Cascorro', 4,  '74300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Nuevo Palo Seco', 4,  '74310')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Galbis', 4,  '74320')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Martí', 4,  '74330')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Palo Seco', 4,  '74340')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/Santa Lucía', 4,  '74350')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guáimaro/San Miguel de Bagá', 4,  '74360')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sibanicú', 4,  '72700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sibanicú/Najasa', 4,  '74370')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sibanicú/Hatuey', 4,  '74380')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sibanicú/Siboney', 4,  '74390')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sibanicú/Patricio Lumumba', 4,  '74400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Camagüey', 4,  '72100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Camagüey/Altagracia', 4,  '74100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida', 4,  '72810')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/Florida 1', 4,  '72810')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/Florida 2', 4,  '72820')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/Florida 3', 4,  '72830')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/Agramonte', 4,  '74420')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/La Vallita', 4,  '74430')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/La Tomatera', 4,  '74440')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florida/San Antonio', 4,  '74450')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Vertientes', 4,  '72900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Vertientes/Aguilar', 4,  '74460')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Vertientes/Los Ángeles', 4,  '74470')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Vertientes/Batalla de las Guásimas', 4,  '74480')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jimaguayú', 4,  '73000')");
        // '74 490' contains a space, unlike the other codes, so an exact match against a
        // five-digit code typed without it finds nothing.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jimaguayú/Contramaestre', 4,  '74 490')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jimaguayú/Rescate de Sanguily', 4,  '74500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Najasa', 4,  '73100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur', 4,  '73200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur/Cándido González', 4,  '74510')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur/Haití', 4,  '74520')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur/Cuatro Compañeros', 4,  '74530')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur/Jagua Tres', 4,  '74540')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Sur/La Jagua', 4,  '74680')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santiago de Cuba', 5,  '90100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Contramaestre', 5,  '92100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guamá', 5,  '92800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Mella', 5,  '92200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Palma Soriano', 5,  '92610')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Luis', 5,  '92300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Segundo Frente', 5,  '92100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Songo La Maya', 5,  '92610')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Tercer Frente', 5,  '92700')");
        // State ids are not inserted in ascending order (6 here, then 10, 8, 13 and others), so
        // city _id ranges do not follow state ids; getPostalCodesByRegion filters on the state
        // column instead.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Baraguá', 6,  '67900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bolivia', 6,  '67300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Chambas', 6,  '67100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Ciego de Ávila', 6,  '65100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Ciro Redondo', 6,  '67500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Florencia', 6,  '67600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Majagua', 6,  '67700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Morón', 6,  '67210')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Primero de Enero', 6,  '67400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Venezuela', 6,  '67800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cabaiguán', 10,  '62410')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Fomento', 10,  '62500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jatibonico', 10,  '62200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'La Sierpe', 10,  '62700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sancti Spíritus', 10,  '60100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Taguasco', 10,  '62300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Trinidad', 10,  '62600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Yaguajay', 10,  '62100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Abreus', 8,  '62100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Aguada de Pasajeros', 8,  '62410')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Rodas', 8,  '62500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Palmira', 8,  '62200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Lajas', 8,  '62700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cruces', 8,  '60100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cumanayagua', 8,  '62300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cienfuegos', 8,  '62600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Clara', 13,  '50100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Remedios', 13,  '52700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Caibarién', 13,  '52610')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Camajuaní', 13,  '52500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cifuentes', 13,  '52900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Corralillo', 13,  '52100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Encrucijada', 13,  '52400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Manicaragua', 13,  '53200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Placetas', 13,  '52800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Quemado de Güines', 13,  '52200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Ranchuelo', 13,  '53100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Remedios', 13,  '52700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sagua la Grande', 13,  '53310')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santo Domingo', 13,  '53100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Batabanó', 15,  '32600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bejucal', 15,  '33900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Güines', 15,  '32800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jaruco', 15,  '33000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Madruga', 15,  '33000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Melena del Sur', 15,  '33300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Nueva Paz', 15,  '33100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Quivicán', 15,  '33500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San José de las Lajas', 15,  '32700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Nicolás', 15,  '33200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Santa Cruz del Norte', 15,  '32900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Holguín', 12,  '80100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Antilla', 12,  '82400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Báguanos', 12,  '82500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Banes', 12,  '82300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cacocum', 12,  '57200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Calixto García', 12,  '82600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cueto', 12,  '82900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Frank País (Cayo Mambí)', 12,  '83100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Gibara', 12,  '82100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Mayarí', 12,  '83000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Moa', 12,  '83310')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Rafael Freyre', 12,  '83300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Sagua de Tánamo', 12,  '83200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Urbano Noris', 12,  '82800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Las Tunas', 11,  '75100, 75500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Amancio', 11,  '77700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Colombia', 11,  '77600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jesús Menéndez', 11,  '77300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jobabo', 11,  '77500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Majibacoa', 11,  '77400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Manatí', 11,  '77100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Puerto Padre', 11,  '77200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guantánamo', 9,  '80100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Baracoa', 9,  '82400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Caimanera', 9,  '82500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'El Salvador', 9,  '82300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Imías', 9,  '57200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Maisí', 9,  '82600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Manuel Tames', 9,  '82900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Niceto Pérez', 9,  '83100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Antonio del Sur', 9,  '82100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Yateras', 9,  '83000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Manzanillo', 14,  '87510')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bayamo', 14,  '85100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bartolomé Masó', 14,  '88000')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Buey Arriba', 14,  '88100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Campechuela', 14,  '87600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Cauto Cristo', 14,  '87200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guisa', 14,  '88200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Jiguaní', 14,  '87300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Media Luna', 14,  '87700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Niquero', 14,  '87800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Pilón', 14,  '87900')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Río Cauto', 14,  '87100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Yara', 14,  '87400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Alquízar', 16,  '33700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Artemisa', 16,  '33800')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bahía Honda', 16,  '22600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Bauta', 16,  '32400')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Caimito', 16,  '32300')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Candelaria', 16,  '22700')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Guanajay', 16,  '32200')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Güira de Melena', 16,  '33600')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Mariel', 16,  '32100')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Antonio de los Baños', 16,  '32500')");
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'San Cristóbal', 16,  '22800')");
        // Last row, and the only city with state 7.
        db.execSQL("INSERT INTO city ( name, state, postal_code) VALUES ( 'Isla de la Juventud', 7,  '25300')");

    }

    /**
     * Each coordinate goes through Utils.roundDouble with 5 before storing. vehicle and regionId are
     * stored unchanged. SQLiteDatabase.insert returns -1 on failure, so -1 here means no row was
     * written.
     */
    public int insertRoute(GeoPoint startPoint, GeoPoint endPoint, String vehicle, int regionId) {
        ContentValues values = new ContentValues();
        values.put("stl", Utils.roundDouble(startPoint.getLatitude(), 5));
        values.put("snl", Utils.roundDouble(startPoint.getLongitude(), 5));
        values.put("etl", Utils.roundDouble(endPoint.getLatitude(), 5));
        values.put("enl", Utils.roundDouble(endPoint.getLongitude(), 5));
        values.put("chv", vehicle);
        values.put("ngr", regionId);
        SQLiteDatabase db = getWritableDatabase();
        // db.insert returns the new rowid as a long; the cast keeps its low 32 bits, which equal
        // the rowid while ids stay within int range.
        return (int) db.insert("pmtr", null, values);
    }

    /**
     * String.format fills in the names, giving SELECT _id, stl, snl, etl, enl, chv FROM pmtr WHERE
     * ngr=? with regionId bound as a string. Columns come back in that order, from _id at index 0
     * to chv at index 5. This method uses getReadableDatabase, unlike most others here. The caller
     * closes the cursor.
     */
    public Cursor getComputedRoutesByRegion(int regionId) {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(String.format("SELECT %s, %s, %s, %s, %s, %s FROM %s WHERE  %s=?",
                        "_id", "stl", "snl",
                        "etl", "enl", "chv", "pmtr", "ngr"), new String[]{
                        String.valueOf(regionId)}
        );
    }

    /**
     * The query resolves to SELECT COUNT(_id) FROM pmtr WHERE ngr=?. COUNT yields a single row, so
     * moveToFirst succeeds and the result is the number of routes stored for the region, 0 when
     * there are none. -1 is returned only when the cursor has no first row.
     */
    public int countRoutesByRegion(int regionId) {
        String q = String.format("SELECT COUNT(%s) FROM %s WHERE %s=?",
                "_id", "pmtr", "ngr");
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(q, new String[]{String.valueOf(regionId)});
        if (c.moveToFirst()) {
            int rc = c.getInt(0);
            c.close();
            return rc;
        }
        return -1;
    }

    /**
     * Removes one pmtr row by _id, bound as a parameter. An unknown id deletes nothing and raises
     * no error.
     */
    public void deleteRouteById(int routeId) {
        String q = String.format("DELETE FROM %s WHERE %s=?",
                "pmtr", "_id");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(q, new String[]{String.valueOf(routeId)});
    }

    /**
     * Empties pmtr for every region at once. DELETE does not reset the AUTOINCREMENT counter kept
     * in sqlite_sequence, so new routes keep numbering after the previous highest id.
     */
    public void deleteRoutes() {
        String q = String.format("DELETE FROM %s",
                "pmtr");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(q);
    }

    /**
     * Returns _id, name, code and phone_code for every country, sorted by name under SQLite's
     * default binary comparison. Accented letters compare above plain ones, so 'Belice' sorts
     * before 'Bélgica'.
     */
    public Cursor getCountryPhones() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id,name, code, phone_code from country order by name", null);
    }

    /**
     * Thin wrapper over SQLiteDatabase.query on country. A null projection returns all columns,
     * args fill the ? placeholders in selection in order, orderCol goes into ORDER BY as given,
     * and no grouping is applied. The caller closes the cursor.
     */
    public Cursor getCountries(String[] projection, String orderCol, String selection, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query("country", projection, selection, args, null, null, orderCol);
    }

    /**
     * Substring search on name or code, with argName wrapped as '%argName%' for both placeholders;
     * 'cu' matches the Cuba row through name and code and the Ecuador row through name. SQLite
     * LIKE ignores case only for ASCII letters, so 'á' and 'Á' differ. '%' or '_' inside argName
     * act as wildcards, and an empty argName matches every row.
     */
    public Cursor getCountriesByName(String[] projection, String orderCol, String argName) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query("country", projection, "name like ? or code like ?", new String[]{"%" + argName + "%", "%" + argName + "%"}, null, null, orderCol);
    }

    /**
     * A null or empty arg returns every state. Otherwise the same '%arg%' pattern is matched
     * against name or phone_code, so '4' matches every state whose prefix contains a 4, such as
     * '45', '48' and '46'. args stays null when there is no filter, matching the absence of
     * placeholders.
     */
    public Cursor getStatePhones(String arg) {

        String where = "";
        String[] args = null;

        if (!TextUtils.isEmpty(arg)) {
            where = " WHERE name LIKE ? OR phone_code LIKE ?";
            arg = "%" + arg + "%";
            // Both placeholders take the same pattern; the list round trip yields a two-element
            // String array.
            args = Arrays.asList(new String[]{arg, arg}).toArray(new String[]{});
        }
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, name, code, phone_code from state " + where + "order by name", args);
    }

    /**
     * Returns the same columns and order as getStatePhones with an empty arg.
     */
    public Cursor getStates() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, name, code, phone_code from state order by name", null);
    }

    /**
     * Matches only on name, unlike getStatePhones, which also searches phone_code. Java
     * concatenation turns a null stateName into the pattern '%null%'.
     */
    public Cursor getStatePhonesByName(String stateName) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, name, code, phone_code from state where name like ? order by name", new String[]{"%" + stateName + "%"});
    }


    /**
     * Every city row's _id, name and postal_code; there is no ORDER BY, so the row order is
     * whatever SQLite returns.
     */
    public Cursor getPostalCodes() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, name, postal_code from city", null);
    }

    /**
     * region is compared with city.state, so it has to be a state _id from 1 to 16, not a region
     * _id from insertRegionsData. For example, 3 returns the Pinar del Río cities, while 300
     * returns nothing.
     */
    public Cursor getPostalCodesByRegion(int region) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select _id, name, postal_code from city where state=?", new String[]{String.valueOf(region)});
    }


    /**
     * Looks up the region whose _id equals ConoceCubaApp.getApp().getAppRegion(), with that value
     * concatenated into the SQL. Only _id and name go into the Region object. When no row matches,
     * region stays null and null is returned, so callers must handle it.
     */
    public Region getActiveRegion() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.rawQuery("select _id,name,file_name from region where _id=" + ConoceCubaApp.getApp().getAppRegion(), null);
        Region region = null;
        if (cr.getCount() > 0) {
            cr.moveToFirst();
            region = new Region(cr.getInt(0), cr.getString(1));
        }
        cr.close();
        return region;
    }

    /**
     * Builds one SQLiteDatabase.query from caller-supplied parts and a chain of QueryFilter
     * objects applied in list order. Each parse method receives the value built so far and returns
     * its replacement. Later filters therefore see, and may rewrite, what earlier ones produced,
     * so reordering the filter list can change the final statement. The caller closes the returned
     * cursor.
     */
    public Cursor getCursorByFilter(List<String> proyection, List<QueryFilter> filters,
                                    boolean distinct, String tables, List<String> selection,
                                    List<String> selectionArgs, List<String> groupBy,
                                    List<String> orderBy, List<String> having) {

        SQLiteDatabase db = getWritableDatabase();

        // mTables starts from the caller's table expression and is passed through each filter's
        // parseTable in turn.
        String mTables = tables;

        // These lists pass through ArrayUtils.checkNull before the filter loop and the joins use
        // them; proyection does not, so it reaches toArray as given or as the filters return it.
        filters = ArrayUtils.checkNull(filters);
        selection = ArrayUtils.checkNull(selection);
        selectionArgs = ArrayUtils.checkNull(selectionArgs);
        groupBy = ArrayUtils.checkNull(groupBy);
        orderBy = ArrayUtils.checkNull(orderBy);
        having = ArrayUtils.checkNull(having);

        for (QueryFilter filter : filters) {

            // init is called even for filters that turn out to be excluded, since the exclusion
            // test comes after it.
            filter.init();

            if (filter.isExcluded()) {
                continue;
            }

            // Compound OR: once the caller or any filter sets distinct, a false from a later
            // filter cannot clear it.
            distinct |= filter.isDistinct();
            mTables = filter.parseTable(mTables);
            selection = filter.parseSelection(selection);
            // selectionArgs must stay aligned with the ? placeholders: after joining, the n-th
            // argument fills the n-th placeholder across all fragments, so a filter that adds a
            // condition must add its arguments in the same position.
            selectionArgs = filter.parseSelectionArgs(selectionArgs);
            groupBy = filter.parseGroupBy(groupBy);
            having = filter.parseHaving(having);
            orderBy = filter.parseOrderBy(orderBy);
            proyection = filter.parseProjection(proyection);
        }

        // Logs a text form of the statement at error level under tag QUERY; it is built separately
        // from the real call below and has no effect on it.
        Log.e("QUERY", "SELECT " + ArrayUtils.join(proyection.toArray(), ", ") + " FROM " + mTables
                + " WHERE " + ArrayUtils.join(selection.toArray(), " AND ") + " ORDER BY " + ArrayUtils.join(orderBy.toArray(), ",")
                + " HAVING " + ArrayUtils.join(having.toArray(), " AND ") + " ORDER BY " + ArrayUtils.join(orderBy.toArray(), ","));
        Log.e("QUERY", "args - " + ArrayUtils.join(selectionArgs.toArray(), ","));

        // Selection fragments are joined with ' AND ', so 'a=?' and 'b=?' become 'a=? AND b=?';
        // groupBy and orderBy are joined with commas, having with ' AND ', and no limit is passed.
        return db.query(distinct, mTables, proyection.toArray(new String[]{}), ArrayUtils.join(selection.toArray(),
                        " AND "), selectionArgs.toArray(new String[]{}),
                ArrayUtils.join(groupBy.toArray(), ","), ArrayUtils.join(having.toArray(), " AND "),
                ArrayUtils.join(orderBy.toArray(), ","), null);
    }

    /**
     * Stores latitude and longitude exactly as given, without the rounding insertRoute applies.
     * Returns the new _id, or -1 when the insert fails, since SQLiteDatabase.insert reports errors
     * through its return value.
     */
    public long insertBookmark(String name, String description, GeoPoint geoPoint) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description);
        values.put("latitude", geoPoint.getLatitude());
        values.put("longitude", geoPoint.getLongitude());
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(TABLE_BOOKMARK, null, values);
    }

    /**
     * The long id is concatenated into the WHERE clause; as a number it needs no quoting. Deleting
     * an absent id changes nothing.
     */
    public void deleteBookmark(long bookmarkId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_BOOKMARK, "_id=" + bookmarkId, null);
    }

    /**
     * With null bounds it returns every bookmark. Otherwise only bounds.get(0) and bounds.get(2)
     * are read, so the list needs at least three points. Point 0 must have the smaller latitude
     * and the larger longitude. With point 0 at (23.0, -82.3) and point 2 at (23.2, -82.5), the
     * query keeps latitude 23.0 to 23.2 and longitude -82.5 to -82.3. Swapped corners give an
     * empty range and no rows. Results are ordered by _id.
     */
    public Cursor getBookmarksForMap(ArrayList<GeoPoint> bounds) {
        if (bounds == null) {
            SQLiteDatabase db = getWritableDatabase();
            return db.rawQuery("select _id, latitude, longitude from " + TABLE_BOOKMARK + " order by _id asc", null);
        } else {
            // The doubles are concatenated as Java's decimal text, so 23.0 and -82.3 appear
            // literally in the SQL rather than as bound arguments.
            String where = "where latitude >= " + bounds.get(0).getLatitude() +
                    " and latitude <= " + bounds.get(2).getLatitude() +
                    " and longitude <= " + bounds.get(0).getLongitude() +
                    " and longitude >= "  + bounds.get(2).getLongitude();
            SQLiteDatabase db = getWritableDatabase();
            return db.rawQuery("select _id, latitude, longitude from " + TABLE_BOOKMARK + " " + where + " order by _id asc", null);
        }


    }

    /**
     * Returns zero or one row with the columns name, description, latitude and longitude, read by
     * index 0 to 3.
     */
    public Cursor getBookmarkDetail(long id) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select name, description, latitude, longitude from " + TABLE_BOOKMARK + " where _id=" + id, null);
    }

    /**
     * Table used by the history methods below; executeCreate spells the same name as a literal.
     */
    private static final String TABLE_SEARCH_HISTORY = "search_history";

    /**
     * Inserts without checking for an existing entry; call historyEntryExist first to keep each
     * (name, type) pair single. The nullColumnHack argument matters only for an empty
     * ContentValues, and here name and type are always put.
     */
    public void addEntryToHistory(String name, int type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_SEARCH_HISTORY, "null", values);
    }

    /**
     * Deletes by _id and returns nothing, so a missing id passes silently.
     */
    public void removeEntryFromHistory(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SEARCH_HISTORY, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Exact match on name with '=', which is case-sensitive under SQLite's default collation, and
     * on type. Every column is fetched, and only getCount decides the answer.
     */
    public boolean historyEntryExist(String name, int type) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cr = db.query(TABLE_SEARCH_HISTORY, null, "name = ? AND type = ?", new String[]{name, String.valueOf(type)}, null, null, null);
        int count = cr.getCount();
        cr.close();
        return count > 0;
    }

    /**
     * A negative type drops the type condition, and a null or empty filter drops the name
     * condition. type 2 with filter 'hab' builds 'type = ? AND name LIKE ?' with args ['2',
     * '%hab%']. type -1 with 'hab' gives just 'name LIKE ?'. With both dropped, the selection is
     * the empty string and the args array is empty, which SQLiteDatabase.query treats as no WHERE
     * clause, so every entry is returned, sorted by name ascending.
     */
    public Cursor getHistoryEntries(int type, String filter) {
        String query = "";
        List<String> args = new ArrayList<String>();
        // Zero is a valid type; only values below zero mean any type.
        if (type >= 0) {
            query += "type = ? ";
            args.add(String.valueOf(type));
        }
        if (filter != null && filter.length() != 0) {
            // join with AND only when a type condition precedes it
            if (query.length() != 0) {
                query += "AND ";
            }
            query += "name LIKE ?";
            args.add("%" + filter + "%");
        }
        SQLiteDatabase db = getWritableDatabase();
        return db.query(TABLE_SEARCH_HISTORY, null, query, args.toArray(new String[]{}), null, null, "name ASC");
    }
}
