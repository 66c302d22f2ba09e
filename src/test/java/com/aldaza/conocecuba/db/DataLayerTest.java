/*
 * Tests the database layer, on data prepared for region 0 and on databases made for one test.
 * Contract SQL is run in an in-memory SQLite database to show that each Entry's tables answer its
 * Queries' column names and aliases. The prepared data is queried through DBManager for counts,
 * grouped ratings and a single-place filter. Places and markers are sent through a Parcel, and
 * embassy coordinates are checked. MigrationHandler merges one SQLCipher database into another.
 * The column helper turns any one-column cursor into strings, so each result can be compared as a
 * list.
 */
package com.aldaza.conocecuba.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.os.Parcel;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.contracts.AnalyticContract;
import com.aldaza.conocecuba.contracts.PlaceCardContract;
import com.aldaza.conocecuba.contracts.PlaceContract;
import com.aldaza.conocecuba.contracts.PlaceDataContract;
import com.aldaza.conocecuba.contracts.RatingContract;
import com.aldaza.conocecuba.db.filters.PlaceSingleFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.model.PlaceInfo;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.oscim.core.GeoPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The tables, queries and update merge that the place lists, reviews and data updates rest on. */
public class DataLayerTest extends AppTestCase {

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
    }

    /**
     * Starts before the first row, so moveToNext reads every row's first column as a string. It
     * closes the cursor, so callers must not reuse it.
     */
    private static List<String> column(Cursor c) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext())
            values.add(c.getString(0));
        c.close();
        return values;
    }

    @Test
    public void contractsCreateTheTablesTheirQueriesRead() {
        // A null path gives an in-memory database, so the contract SQL is tested apart from the
        // app's data.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        db.execSQL(PlaceContract.Entry.SQL_CREATE_ENTRIES);
        db.execSQL(PlaceCardContract.Entry.SQL_CREATE_ENTRIES);
        // The row is written under the Entry column names and read back through the Queries
        // constants and alias. Getting 9 for place 4 shows that both sets of names match the same
        // table.
        db.execSQL("INSERT INTO " + PlaceCardContract.TABLE_NAME + " (lpt, tgt) VALUES (4, 9)");
        assertEquals(List.of("9"), column(db.rawQuery("SELECT " + PlaceCardContract.Queries.COLUMN_CARD_ID + " FROM "
                + PlaceCardContract.Queries.TABLE_NAME_ALIAS + " WHERE " + PlaceCardContract.Queries.COLUMN_PLACE_ID + " = 4", null)));
        db.execSQL(AnalyticContract.Entry.SQL_CREATE_ENTRIES);
        db.execSQL("INSERT INTO " + AnalyticContract.TABLE_NAME + " (lpd, rdr, tcd) VALUES (2, 1, 201)");
        assertEquals(List.of("2"), column(db.rawQuery("SELECT " + AnalyticContract.Queries.COLUMN_PLACE_ID + " FROM "
                + AnalyticContract.Queries.TABLE_NAME_ALIAS, null)));
        // The Spanish entries create the pstd table, as the insert shows, and the keyword column
        // is read through the alias pd.
        db.execSQL(PlaceDataContract.Entry.SQL_CREATE_SPANISH_ENTRIES);
        db.execSQL("INSERT INTO pstd (lpd, kwd) VALUES (1, 'malecón')");
        assertEquals(List.of("malecón"), column(db.rawQuery("SELECT " + PlaceDataContract.Queries.COLUMN_KEYWORD
                + " FROM pstd pd", null)));
        db.close();
    }

    @Test
    public void placeCountsRatingsAndSinglePlaces() throws Exception {
        // Restaurants of Food in La Habana: La Guarida and El Escorial.
        Cursor count = DBManager.getInstance().getPlacesCount(2, 201);
        // Two places match, so the count cursor's first column holds 2.
        assertTrue(count.moveToFirst());
        assertEquals(2, count.getInt(0));
        count.close();

        // One row per place: Hotel Nacional's three reviews (5, 4, 5), La Guarida's one (3).
        Cursor ratings = DBManager.getDB(app()).rawQuery("SELECT " + RatingContract.Queries.COLUMN_PLACE_ID + ", "
                + RatingContract.Queries.PLACE_RATING_COUNT + ", " + RatingContract.Queries.RATING_PLACE + " FROM "
                + RatingContract.Queries.TABLE_NAME_ALIAS + " GROUP BY " + RatingContract.Queries.PLACE_GROUP
                + " ORDER BY 1", null);
        // Two grouped rows, ordered by place id. The first is place 1 with 3 reviews and an
        // average of (5 + 4 + 5) / 3 = 14/3, about 4.667, compared within 1e-9 because it is a
        // double.
        assertEquals(2, ratings.getCount());
        ratings.moveToFirst();
        assertEquals(List.of(1, 3), List.of(ratings.getInt(0), ratings.getInt(1)));
        assertEquals(14 / 3.0, ratings.getDouble(2), 1e-9);
        ratings.close();

        // A single-place filter for id 2, with an empty third list, must give only place 2.
        List<QueryFilter> filters = new ArrayList<>();
        filters.add(new PlaceSingleFilter(2L));
        assertEquals(List.of("2"), column(DBManager.getInstance().getPlacesByFilters(
                new ArrayList<>(List.of("p._id")), filters, new ArrayList<>())));
    }

    @Test
    public void placesAndMarkersTravelWholeAndEmbassiesLieInCuba() {
        PlaceInfo place = new PlaceInfo(7);
        place.name = "Copy Center Obispo";
        place.address = "410 Obispo";
        // The position is rewound to 0 after writing, so createFromParcel reads from the start.
        // Without this, reading would begin at the end of the data.
        Parcel parcel = Parcel.obtain();
        place.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlaceInfo back = PlaceInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(List.of(7, "Copy Center Obispo", "410 Obispo"), List.of(back.id, back.name, back.address));

        // The type comes back as its ordinal int, and the rating as 4, the last constructor
        // argument.
        MyGeoItem bookmark = new MyGeoItem(MyGeoItem.GeoItemType.BOOKMARK, 2, new GeoPoint(23.1, -82.3), 0, 4);
        parcel = Parcel.obtain();
        bookmark.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MyGeoItem marker = MyGeoItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(List.of(MyGeoItem.GeoItemType.BOOKMARK.ordinal(), 4), List.of(marker.type, marker.rating));

        // Every country with an embassy location must lie within 0.1 of latitude 23.1 and 0.2 of
        // longitude -82.4. For example, longitude -82.35 is 0.05 away and passes. Each failure
        // names its country.
        Cursor embassies = app().getInternalDB().getCountries(new String[]{"name", "embassy_lat", "embassy_lon"},
                "name", "has_embassy_location = 1", null);
        assertTrue(embassies.getCount() > 0);
        while (embassies.moveToNext())
            assertTrue(embassies.getString(0), Math.abs(embassies.getDouble(2) + 82.4) < 0.2
                    && Math.abs(embassies.getDouble(1) - 23.1) < 0.1);
        embassies.close();
    }

    /**
     * Deletes any file left by an earlier run, so each database starts with no tables.
     */
    private SQLiteDatabase open(String name) {
        File file = new File(app().getFilesDir(), name);
        file.delete();
        return SQLiteDatabase.openDatabase(file.getPath(), "", null,
                android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Test
    public void updateMergeKeepsNullsAndEveryColumnAndReportsAFailure() {
        // Both databases get the same t1, with the dlt column, so the merge finds matching
        // columns.
        SQLiteDatabase src = open("src.db"), dst = open("dst.db");
        for (SQLiteDatabase db : new SQLiteDatabase[]{src, dst})
            db.execSQL("CREATE TABLE t1 (_id INTEGER PRIMARY KEY, n INTEGER, v VARCHAR(10), x TEXT, dlt INTEGER)");
        dst.execSQL("INSERT INTO t1 VALUES (1, 7, 'old', 'old', 0)");
        // The source row has the same id but a NULL n. After the merge n reads null rather than
        // the old 7, and both the VARCHAR and TEXT columns take "new".
        src.execSQL("INSERT INTO t1 VALUES (1, NULL, 'new', 'new', 0)");
        new MigrationHandler(src, dst).doMigration();
        Cursor row = dst.rawQuery("SELECT n, v, x FROM t1", null);
        row.moveToFirst();
        assertNull(row.getString(0));
        assertEquals(List.of("new", "new"), List.of(row.getString(1), row.getString(2)));
        row.close();

        // A table the app's data lacks: nothing is merged, and the caller hears of it.
        src.execSQL("UPDATE t1 SET x = 'newer'");
        // The second merge must throw IllegalStateException. Afterwards x still reads "new", not
        // "newer", so the change to t1 in that same run was not applied.
        src.execSQL("CREATE TABLE t2 (_id INTEGER PRIMARY KEY, dlt INTEGER)");
        src.execSQL("INSERT INTO t2 VALUES (1, 0)");
        try {
            new MigrationHandler(src, dst).doMigration();
            fail("The merge reported no failure");
        } catch (IllegalStateException expected) {
        }
        assertEquals(List.of("new"), column(dst.rawQuery("SELECT x FROM t1", null)));
        src.close();
        dst.close();
    }
}
