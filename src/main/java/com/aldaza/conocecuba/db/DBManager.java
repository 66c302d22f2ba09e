/*
 * Wraps the SQLCipher-encrypted database conocecuba.db in the app directory as a lazily created
 * singleton, and answers the app's queries on places, categories, schedules, images, banners,
 * publications, vehicles and reviews, plus one cleanup of expired publications. Callers first
 * obtain the object through getInstance, which opens or reopens the shared handle; nearly every
 * other method reads through the static instance, and closeDB tears both down. Most methods hand
 * back a live Cursor for the caller to close, while some read one value, close their cursor and
 * return the value. Language-dependent methods pick between paired tables (pstd/gntd, pstv/gntv)
 * or columns (smn/nmn) from the app language. List screens are built either from explicit
 * arguments or from QueryFilter objects that each rewrite the table, selection, arguments,
 * grouping and order before a single query runs.
 */
package com.aldaza.conocecuba.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.db.filters.PlaceCitiesFilter;
import com.aldaza.conocecuba.db.filters.PlaceDeepSearchFilter;
import com.aldaza.conocecuba.db.filters.PlaceIsOpenFilter;
import com.aldaza.conocecuba.db.filters.PlaceIsUpdaterFilter;
import com.aldaza.conocecuba.db.filters.PlaceNeighborFilter;
import com.aldaza.conocecuba.db.filters.PlaceOnlyNewFilter;
import com.aldaza.conocecuba.db.filters.PlaceOnlyUpdatedFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.model.HeaderAppData;
import com.aldaza.conocecuba.model.Publication;
import com.aldaza.conocecuba.model.PublicationText;
import com.aldaza.conocecuba.model.Rating;
import com.aldaza.conocecuba.utils.ArrayUtils;
import com.aldaza.conocecuba.utils.StringUtils;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

import org.oscim.core.GeoPoint;

public class DBManager {


    // Attributes
    public static DBManager instance;
    // Database fields
    private SQLiteDatabase db;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DBManager() {
    }

    /**
     * @return UniqueInstance
     * @throws Exception Generic Exception
     */
    public static DBManager getInstance() throws Exception {
        // The object is created on the first call and reused by later calls.
        if (instance == null) {
            instance = new DBManager();
        }
        // Opens the file on first use. The second argument to openDatabase is the SQLCipher
        // passphrase, there is no cursor factory, and flags 0 is the read-write open mode.
        if (instance.db == null) {
            try {
                instance.db = SQLiteDatabase.openDatabase(ConoceCubaApp.getApp().getAppDirectory() + File.separator + "conocecuba.db", ConoceCubaApp.APP_FLAG_DATE, null, 0);
            } catch (Exception e) {
                // Any open failure is rethrown unchanged, so callers of getInstance must handle
                // Exception.
                throw e;
            }
        } else if (instance.db != null && !instance.db.isOpen()) {
            // A handle that was closed elsewhere is replaced by a fresh one with the same path and
            // passphrase instead of being reused.
            try {
                instance.db = SQLiteDatabase.openDatabase(ConoceCubaApp.getApp().getAppDirectory() + File.separator + "conocecuba.db", ConoceCubaApp.APP_FLAG_DATE, null, 0);
            } catch (Exception e) {
                throw e;
            }
        }

        return instance;
    }

    /**
     * Drops the singleton as well as closing the handle, so the next getInstance builds a new
     * object and opens the file again.
     */
    public void closeDB() {
        if (instance.db != null && instance.db.isOpen()) {
            instance.db.close();
        }
        instance = null;
    }

    /**
     * The context argument is not read. The handle comes from the singleton, which opens it if
     * needed.
     */
    public static SQLiteDatabase getDB(Context context) throws Exception {

        return getInstance().db;
    }

    /**
     * Counts the place's dhcs rows that list today and cover the current minute; a count above
     * zero means open.
     */
    public boolean isPlaceOpen(int placeIdInt) {
        boolean open = false;
        GregorianCalendar gc = new GregorianCalendar();
        // DAY_OF_WEEK runs Sunday=1..Saturday=7. Subtracting one and mapping 0 to 7 gives
        // Monday=1..Sunday=7, so Wednesday 4 becomes 3 and Sunday 1 becomes 7.
        int day = gc.get(Calendar.DAY_OF_WEEK) - 1;
        int hour = gc.get(Calendar.HOUR_OF_DAY);
        int minute = gc.get(Calendar.MINUTE);

        day = day == 0 ? 7 : day;
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Each part is padded to two digits, so 9:05 formats as "09" and "05" and time becomes
        // "0905".
        numberFormat.setMinimumIntegerDigits(2);
        // Hours are stored as HHmm, as the schedule filters compare them. A range past midnight
        // (hdn < htn) is open from htn on and before hdn. syd lists the open days, e.g. "12345".
        String time = numberFormat.format(hour) + "" + numberFormat.format(minute);
        // Past-midnight example: htn "2200", hdn "0200" and time "0130" fail the first range test
        // but pass the second, because hdn < htn and hdn > time. The same time is bound to all
        // four time placeholders. The day is matched with LIKE, so syd only has to contain the
        // digit somewhere.
        Cursor cursor = DBManager.instance.db.rawQuery("select count(_id) from dhcs s where s.lpd=? and s.syd LIKE ? and ((s.htn <= ? AND s.hdn > ?) OR (s.hdn < s.htn AND (s.htn <= ? OR s.hdn > ?)))", new String[]{String.valueOf(placeIdInt), "%" + day + "%", time, time, time, time});
        // A count query always returns one row; the getCount check only guards the read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0) open = true;
        }
        cursor.close();

        return open;
    }

    /**
     * Return a Cursor Containing Place Data
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceById(long id) {
        String columns;
        String sql;

        // Place columns come from lptd (alias p). The sdr, tsb, kwd and hcs columns come from the
        // language's details table (alias pd).
        columns = ArrayUtils.join(new String[]{"p._id", "p.pmn", "p.gld", "pd.sdr", "p.lm", "p.sbw", "p.nhp", "p.tnc", "p.lsh", "pd.tsb", "p.ttl", "p.gnl", "pd.kwd", "pd.hcs"}, ",");

        String language = ConoceCubaApp.getApp().getAppLanguage();
        String detailsTable;
        // Only the exact code "en" selects gntd. Every other value, including a different case
        // such as "EN", reads pstd.
        if (language.equals("en")) detailsTable = "gntd";
        else detailsTable = "pstd";

        // The LEFT JOIN keeps the place row even when the chosen table has no details row for it;
        // the pd columns are then null.
        sql = String.format("SELECT %s FROM %s p LEFT JOIN %s pd ON pd.lpd=p._id WHERE p._id=?", columns, "lptd", detailsTable);

        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // The cursor is returned already on its first row, so callers read columns directly. For
        // an unknown id there is no row to read.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Return a Cursor Containing Place Categories Data
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceCategoriesById(long id) {
        String sql;
        // Here the test is a case-insensitive match on "es". Spanish reads the name column smn and
        // any other language reads nmn; rows follow the place's cclp rdr order.
        if (ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es")) {
            sql = "select c.smn,c.mdc from cclp p left join rgtc c on p.tcd=c.cdc where p.lpd=? order by p.rdr";
        } else
            sql = "select c.nmn,c.mdc from cclp p left join rgtc c on p.tcd=c.cdc where p.lpd=? order by p.rdr";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return The Macro Field of Place Main Category
     *
     * @param id Place ID
     * @return Macro
     */
    public int getPlaceMacroById(int id) {
        String sql;

        // When the place has several category rows, the one with the lowest cclp _id decides the
        // result.
        sql = "select c.mdc from cclp p left join rgtc c on p.tcd=c.cdc where p.lpd=? order by p._id limit 1 ";

        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Assumes the place has at least one category row, because the value is read without
        // checking that a row exists.
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /**
     * Return a Cursor Containing Places Services
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getServicesByPlaceId(long id) {
        String sql;

        // Services are reached through sclp for the place and listed in that table's rdr order.
        // Distinct collapses identical result rows.
        sql = "select distinct s._id, s.srs, s.csd, ps.rdr  from cvrs s left join sclp ps on s._id=ps.rsd where ps.lpd=? order by ps.rdr";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return a Cursor Containing Place Services for backwards compatibility purpose
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getOldServicesByPlaceId(long id) {
        String columnServices;
        String sql;
        // Reads the vrs text column from the per-language details tables, preferring English when
        // the app is not Spanish and English text exists.
        boolean isSpanish = ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es");


        columnServices = "vrs";

        sql = "select p." + columnServices + " from pstd p where p.lpd=?";
        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Spanish gets the pstd cursor as it is, still before its first row.
        if (isSpanish) return cursor;
        sql = "select p." + columnServices + " from gntd p where p.lpd=?";

        Cursor englishCursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // For other languages the gntd cursor is used only if it has a row with non-empty vrs, and
        // it is returned already on that row. Otherwise it is closed and the unmoved pstd cursor
        // is returned, so exactly one cursor is left open for the caller.
        if (englishCursor.getCount() > 0) {
            englishCursor.moveToFirst();
            if (!TextUtils.isEmpty(englishCursor.getString(0))) {
                cursor.close();
                return englishCursor;
            } else {
                englishCursor.close();
                return cursor;
            }
        } else englishCursor.close();
        return cursor;
    }

    /**
     * Return a Cursor Containing Place Image
     *
     * @param imageId Image ID
     * @return Cursor
     */
    public Cursor getPlaceImageById(final long imageId) {
        String sql;

        // The id is matched against anexo2's own _id, the value that mclp.gmd holds and
        // getImagesIdsByPlaceId returns. It is not a place id.
        sql = "select i.image from anexo2 i where i._id=?";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(imageId)});
    }

    /**
     * Return a Cursor Containing Place Logo
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceLogoById(final long id) {

        String sql;

        // Despite the parameter name, the id is matched against anexo3._id, which lptd.gld points
        // to in the cleanup in deleteOldPublications.
        sql = "select i.image from anexo3 i where i._id=?";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Runs the same query as getPlaceLogoById, declared to return the SQLCipher cursor type
     * directly.
     */
    public net.sqlcipher.Cursor getLogoById(long id) {
        String sql;

        sql = "select i.image from anexo3 i where i._id=?";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return a Cursor Containing Place Category Image
     *
     * @param id Category ID
     * @return Cursor
     */
    public Cursor getCategoryImageById(long id) {
        String sql;

        // Reads the category picture from rgtc by category code cdc. Like the other image queries,
        // it aliases the column as image so callers read the same column name.
        sql = "select c.rgf as image from rgtc c where c.cdc=?";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return a Cursor Containing Distributor Image
     *
     * @return Cursor
     */
    public Cursor getDistributorImage() {
        String sql;

        // npp is read only at _id 1, here and in getDistributor, getCoverImageAuthor and
        // getDataBaseDate.
        sql = "select n.mgn as image from npp n where n._id=1";

        return instance.db.rawQuery(sql, null);
    }

    /**
     * Return a Cursor Containing Regions
     *
     * @return Cursor
     */
    public Cursor getRegions() {
        String sql;

        // The inner join with rgpl and the grouping by region id return each region once, and only
        // regions with at least one rgpl row.
        sql = "select r._id, r.nm from rgn r " +
                "inner join rgpl rp on r._id=rp.idr" +
                " group by rp.idr";

        return instance.db.rawQuery(sql, null);
    }

    /**
     * Return a Cursor Containing Distributor Data
     *
     * @return Cursor
     */
    public Cursor getDistributor() {
        String sql;

        sql = "select idd, nm, n.mgn as image from npp n where n._id=1";

        return instance.db.rawQuery(sql, null);
    }

    /**
     * Return a Cursor Containing Map Cover Image for a Region
     *
     * @return Cursor
     */
    public Cursor getCoverImage(int idRegion) {
        String sql;

        // idRegion is an int, so concatenating it into the SQL adds only digits.
        sql = "select r.mgnp as image from rgn r where r._id=" + idRegion;

        return instance.db.rawQuery(sql, null);
    }

    /**
     * Return the Map Cover Author
     *
     * @return Author
     */
    public String getCoverImageAuthor() {
        String sql;

        sql = "select n.srt from npp n where n._id=1";

        Cursor cursor = instance.db.rawQuery(sql, null);
        String author = "";

        // Returns the empty string when npp has no _id 1 row. A NULL srt comes back as null from
        // getString.
        if (cursor.moveToFirst()) {
            author = cursor.getString(0);
        }

        return author;
    }

    /**
     * Return a Cursor Containing Membership Image
     *
     * @return Cursor
     */
    public Cursor getDiscountCardImage(long id) {
        String sql;

        // Card images come from tgrt by card _id, the same ids that getCardsIdsByPlace returns as
        // t._id.
        sql = "select n.img as image from tgrt n where n._id=?";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    public Cursor getSliderImage(long id) {
        // Reads the banner image by bnr _id, the ids that getActiveBanners lists.
        String sql = "select b.mgn as image from bnr b where b._id=?";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }


    /**
     * Return a Cursor Containing Place Images
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getImagesByPlaceId(long id) {
        String sql;

        // The query starts from anexo2, but the WHERE on ip.lpd drops every image without a
        // matching mclp row. Only the place's images come back, with the mclp row id and its desc
        // text, in mclp rdr order.
        sql = "select ip._id, i.image, ip.desc  from anexo2 i left join mclp ip on i._id=ip." +
                "gmd where ip.lpd=? order by ip.rdr";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return a Cursor Containing Place Images IDs
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getImagesIdsByPlaceId(long id, int limit) {
        String sql;

        // A limit of zero or less leaves the query unbounded. A limit of 3 appends " LIMIT 3" and
        // yields the first three image ids by rdr.
        sql = "select ip.gmd from mclp ip where ip.lpd=? order by ip.rdr asc" + ((limit > 0) ? " LIMIT " + limit : "");
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }


    /**
     * Return a Cursor Containing Place Services between Places and Services
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceServicesByPlaceId(long id, long idServicio) {
        String sql;
        // Returns null if rawQuery throws, because cursor is still unset at that point, so callers
        // must check for null.
        Cursor cursor = null;
        try {
            sql = "select ps._id, ps.srs, ps.crp, ps.ynm  from sclp ps " +
                    "where ps.lpd=? and ps.rsd=? order by ps.rdr";
            cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(idServicio)});
        } catch (Exception e) {
            return cursor;
        }

        // The caller reads and closes the cursor.
        return cursor;
    }

    /***
     *
     * Return a Cursor Containing Database Date
     *
     * @return Cursor
     */
    public Cursor getDataBaseDate() {
        String sql;

        // Reads tdp and vrs from the single npp row at _id 1.
        sql = "select tdp,vrs from npp where _id=1";

        return instance.db.rawQuery(sql, null);
    }


    public Cursor getActiveBanners(String date, int category, int region) {
        String sql;
        // The same date string is bound to both date placeholders, so a banner qualifies when srt
        // <= date <= nd. It must also be linked to the region through nbgr.
        sql = "select b._id, b.tgm, b.tgd,b.mgn from bnr b join nbgr br on b._id=br.bnr where b.nd>=? and b.srt<=? and b.tts=4 and br.rgn=?";

        // A positive category matches idc as a comma-wrapped list: category 5 matches ",3,5,8,"
        // but not ",15,". Zero or a negative value selects only banners with no category at all.
        if (category > 0) sql += " and b.idc like '%," + category + ",%' ";
        else sql += " and (b.idc is null or b.idc='')";
        // random() reshuffles the order of the banners on every call.
        sql += " ORDER BY random()";

        return instance.db.rawQuery(sql, new String[]{date, date, String.valueOf(region)});
    }

    public int getPlacesCount() {
        // Counts rgpl rows for the current app region. An aggregate always returns one row, so
        // getInt reads it directly.
        String sql = "select count(rp.idp) from rgpl rp where idr=?";

        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(ConoceCubaApp.getApp().getAppRegion())});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public Cursor getPlacesCount(int macro, int category) {
        String sql;
        List<String> args = new ArrayList<>();
        // The cutoff is midnight one month ago: yyMMdd followed by six zeros, the twelve-digit
        // form that itd and ptd are compared against as numbers.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        String date = simpleDateFormat.format(calendar.getTime()) + "000000";
        // Returns one row: total matches, places whose itd is at or after the cutoff (new), and
        // places added before the cutoff but with ptd after it (updates).
        sql = "SELECT COUNT(*) AS total, " +
                "SUM(CASE WHEN p.itd >= " + date + " THEN 1 ELSE 0 END) AS new, " +
                "SUM(CASE WHEN (p.itd<= " + date + " AND p.ptd> " + date + ") THEN 1 ELSE 0 END) AS updates " +
                "FROM lptd p " +
                "LEFT JOIN cclp c ON c.lpd = p._id ";
        sql += " join rgpl pr on p._id=pr.idp ";
        // rgtc is joined only when the main-category test needs its mdc column.
        if (macro >= 0)
            sql += "LEFT JOIN rgtc m ON m.cdc = c.tcd ";
        // A negative category or macro drops that test. The first test present opens the WHERE and
        // the second is joined with AND; args receives the values in the same order as their
        // placeholders.
        if (category >= 0) {
            sql += "WHERE c.tcd = ?";
            args.add(String.valueOf(category));
        }
        if (macro >= 0) {
            sql += (category >= 0 ? " AND" : "WHERE") + " m.mdc = ?";
            args.add(String.valueOf(macro));
        }
        // The region id is an int appended directly and is not part of args.
        sql+=" and pr.idr="+ConoceCubaApp.getApp().getAppRegion();
        return instance.db.rawQuery(sql, args.toArray(new String[]{}));
    }

    /**
     * Returns per-subcategory counts for one main category in the current region, narrowed by the
     * given filters. Each recognised filter type appends a SQL fragment to condition, and
     * unrecognised filter types add nothing.
     */
    public Cursor getCategorySummary(int macro, List<QueryFilter> filters) {
        String sql;

        List<String> args = new ArrayList<>();

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -1);
        // smn is used for Spanish and nmn otherwise, exposed as the column cn.
        String field = ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es") ? "c.smn" : "c.nmn";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        String date = simpleDateFormat.format(calendar.getTime()) + "000000";
        // These two placeholders are the only bound values. No filter branch adds a ?, so the args
        // appended after the loop line up as macro, then region.
        String condition = "WHERE c.mdc IN (?)  and rp.idr = ? ";
        for (QueryFilter filter : filters) {
            // These use the same tests as the new and updates sums below, so enabling one of these
            // filters makes that summed column equal to total.
            if (filter instanceof PlaceOnlyNewFilter) {
                condition += "and p.itd >= " + date + " ";
            }
            if (filter instanceof PlaceOnlyUpdatedFilter) {
                condition += "and p.itd <= " + date + " AND p.ptd> " + date + " ";
            }
            if (filter instanceof PlaceIsOpenFilter) {
                GregorianCalendar gc = new GregorianCalendar();
                int day = gc.get(Calendar.DAY_OF_WEEK) - 1;
                int hour = gc.get(Calendar.HOUR_OF_DAY);
                int minute = gc.get(Calendar.MINUTE);

                day = day == 0 ? 7 : day;
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMinimumIntegerDigits(2);
                // Unlike isPlaceOpen, the time is inlined as a quoted literal such as '0905'
                // instead of being bound.
                String time = "'" + numberFormat.format(hour) + "" + numberFormat.format(minute) + "'";

                // Keeps places with any dhcs row that lists today and covers the current time,
                // using the same past-midnight rule as isPlaceOpen.
                condition += " and p._id in (select p._id from lptd p join dhcs s ON p._id=s.lpd where s.syd LIKE '%" + day + "%' and ((s.htn <= " + time + " AND s.hdn > " + time + ") OR (s.hdn < s.htn AND (s.htn <= " + time + " OR s.hdn > " + time + ")))) ";

            }
            // Keeps only places with tdp=1, the same flag that getPlacesForUpdateByName selects
            // on.
            if (filter instanceof PlaceIsUpdaterFilter) {
                condition += " and p.tdp=1 ";
            }
            if (filter instanceof PlaceDeepSearchFilter) {
                String s = ((PlaceDeepSearchFilter) filter).getQuery();
                // The search options from StringUtils, with the raw query put at index 0, each
                // become an OR group over seven name and description columns. The raw text is
                // therefore always tried, and the generated WHERE always has at least one term.
                List<String> names = StringUtils.computeOptionsForSearch(s);
                names.add(0, s);
                boolean search = false;
                // Description columns come from pstd for Spanish and gntd otherwise. The inner
                // join leaves out places that have no details row in that table.
                String deepSearchSql = "select p._id from lptd p join " + (ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es") ? "pstd" : "gntd") + " pd on p._id = pd.lpd where ";
                for (String name : names) {
                    if (search) {
                        deepSearchSql += "or ";
                    } else search = true;

                    // Quotes are doubled so the term stays inside the SQL literal
                    String term = name.replace("'", "''");
                    deepSearchSql += "p.pmn like '%" + term + "%' or p.tnc like '%" + term + "%' or p.nhp like '%" + term + "%' or pd.vrs like '%" + term + "%' or pd.tsb like '%" + term + "%' or pd.kwd like '%" + term + "%' or pd.sdr like '%" + term + "%' ";
                }
                condition += " and p._id in (" + deepSearchSql + ") ";

            }
            if (filter instanceof PlaceCitiesFilter) {
                // cityIdsList is a comma-separated list of integers, and each one is shifted by
                // the region id plus one before it is matched against grd; "0,2" in region 3
                // becomes "4,6". A non-numeric entry makes Integer.valueOf throw
                // NumberFormatException, and so does the single empty entry that an empty list
                // splits into.
                String citiesID = ((PlaceCitiesFilter) filter).cityIdsList;
                String[] citiesIds = citiesID.split(",");

                int regionID = ConoceCubaApp.getApp().getAppRegion();
                citiesID = "";

                for (int i = 0; i < citiesIds.length; i++) {
                    citiesID += String.valueOf(Integer.valueOf(citiesIds[i]) + regionID + 1);
                    if (i < citiesIds.length - 1) citiesID += ",";
                }
                condition += " and p.grd in (" + citiesID + ") ";
            }

        }
        // Each subcategory row gives total, new and updates for its linked places, grouped by cdc
        // and sorted by main category. Because of the joins through cclp and rgpl, a place counts
        // once for each category row and region row it matches.
        sql = "SELECT  c.cdc AS _id, " + field + " AS cn, c.mdc, " +
                "count(cp.lpd) as total," +
                "sum ( case when p.itd >= " + date + " then " +
                "1 else 0 end)  as new," +
                "sum ( case when (p.itd<= " + date + " AND p.ptd> " + date + ") then " +
                "1 else 0 end)  as updates " +
                "FROM rgtc c " +
                "join cclp cp on c.cdc=cp.tcd " +
                "join lptd p on cp.lpd=p._id " +
                "join rgpl rp on  cp.lpd=rp.idp "+condition + "group by c.cdc ORDER BY c.mdc";

        args.add(String.valueOf(macro));
        args.add(String.valueOf(ConoceCubaApp.getApp().getAppRegion()));

        return instance.db.rawQuery(sql, args.toArray(new String[]{}));
    }

    /**
     * Return a Cursor Containing Places
     *
     * @return Cursor
     */
    public Cursor getPlaces() {
        // Returns every lptd row, with no region or category restriction.
        String sql = "select _id, pmn, tyl, gld  from lptd";
        return instance.db.rawQuery(sql, null);
    }

    /**
     * Return a Geopoint of a Establishment
     *
     * @param id Establishment ID
     * @return GeoPoint
     */
    public GeoPoint getPlaceLocation(int id) {
        // Only places with lsh=1 yield a point; for any other place, or an unknown id, the method
        // returns null.
        String sql = "select p.ttl, p.gnl from lptd p where p._id=? and p.lsh=1";
        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        GeoPoint geoPoint = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            // GeoPoint takes latitude, then longitude. ttl is therefore used as latitude and gnl
            // as longitude, the same pairing getNearBusStop uses.
            geoPoint = new GeoPoint(cursor.getDouble(0), cursor.getDouble(1));


        }
        cursor.close();
        return geoPoint;
    }

    /**
     * Return a Cursor Containing Place Data To Map InfoWindow
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceDetailsForMap(long id) {
        String sql;
        String nameTable;

        // A case-insensitive "es" picks pstd and anything else picks gntd. The left join keeps the
        // place when it has no details row.
        if (ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es"))
            nameTable = "pstd";
        else nameTable = "gntd";
        sql = "select p._id, p.tyl, p.pmn, p.gld, p.lm, p.nhp, p.sbw,pd.sdr from lptd p left join " + nameTable + " pd on p._id=pd.lpd where p._id=?";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    public Cursor getPlacesByName(String s) {
        // Searches by name only, without matching description text.
        return getPlacesByName(s, false);
    }

    /**
     * Return a Cursor Containing filtered Places By Name
     *
     * @return Cursor
     */
    public Cursor getPlacesByName(String s, boolean withDesc) {
        // Passing -1 for the category and for day and hour disables those filters, and loadExtra
        // false leaves out gnl and ttl.
        return getPlacesByFilters(-1L, null, null, s, null, null, -1, -1, withDesc, false);
    }


    /**
     * Return a Cursor Containing filtered Places by name and category
     *
     * @return Cursor
     */
    public Cursor getPlaces(long idCategory, String idCategories, String zone, String address, String firstId, String filterIds,boolean isOpen) {
        int day, hour;
        // When isOpen is false, day and hour stay -1 and getPlacesByFilters adds no schedule join.
        if (isOpen) {
            GregorianCalendar gc = new GregorianCalendar();
            // Monday=1..Sunday=7, and the time as HHmm, as the schedule stores them.
            day = gc.get(Calendar.DAY_OF_WEEK) - 1;
            day = day == 0 ? 7 : day;
            // 9:30 gives 930 and 21:05 gives 2105. These are inlined as integer literals in the
            // schedule test.
            hour = gc.get(Calendar.HOUR_OF_DAY) * 100 + gc.get(Calendar.MINUTE);
        } else {
            day = -1;
            hour = -1;
        }
        return getPlacesByFilters(idCategory, idCategories, zone, address, firstId, filterIds, day, hour, false, true);
    }

    /**
     * Return a Cursor Containing filtered Places by name and category
     *
     * @return Cursor
     */
    public Cursor getPlacesByFilters(long idCategory, String idCategories, String zone, String name, String firstId, String filterIds, int day, int hour, boolean withDesc, boolean loadExtra) {

        // Builds the query from parts: a field list, conditions joined with AND, a FROM string
        // that grows with each join, and args that must match the ? placeholders in order. A null
        // string argument or a -1 number leaves its filter out.
        List<String> args = new ArrayList<>();

        List<String> fields = new ArrayList<>();
        List<String> conditions = new ArrayList<>();

        String table = "lptd p";

        String language = ConoceCubaApp.getApp().getAppLanguage();

        fields.addAll(Arrays.asList("p._id", "p.pmn", "p.tyl", "p.gld"));

        if (loadExtra) {
            fields.addAll(Arrays.asList("p.gnl", "p.ttl"));
        }

        if (firstId != null) {
            // firstId is exclusive and inlined as given. filterIds, zone and idCategories must be
            // comma-separated id lists that are valid inside IN (...).
            conditions.add("p._id >" + firstId);
        }
        if (filterIds != null) {
            conditions.add("p._id IN (" + filterIds + ")");
        }

        if (zone != null) {
            conditions.add("p.grd IN (" + zone + ")");
        }

        // Given only a main category, its subcategory codes are collected: codes 3 and 5 build ",
        // 3, 5", and substring(1) leaves " 3, 5". The main category needs at least one
        // subcategory, because substring(1) on an empty string throws.
        if (idCategories == null && idCategory != -1) {
            Cursor cursor = getSubCategoriesByMacro(idCategory);
            idCategories = "";
            while (cursor.moveToNext()) {
                idCategories += ", " + cursor.getInt(0);
            }
            cursor.close();
            idCategories = idCategories.substring(1);
        }

        if (idCategories != null) {
            // pc is the cclp alias, which is joined further down only when withDesc is false.
            conditions.add("pc.tcd IN (" + idCategories + ")");
        }

        // The schedule table is inner joined, so whenever day or hour is set, places without a
        // dhcs row drop out, and a place with several matching rows appears once per row.
        if (day != -1 || hour != -1) {
            table += " INNER JOIN dhcs s ON p._id=s.lpd ";

            if (day != -1) {
                conditions.add("s.syd LIKE '%" + day + "%' ");
            }

            if (hour != -1) {
                conditions.add("((s.htn <= " + hour + " AND s.hdn > " + hour + ") OR (s.hdn < s.htn AND (s.htn <= " + hour + " OR s.hdn > " + hour + "))) ");
            }
        }

        // By default places are ordered by ntr, highest first.
        String order = "p.ntr DESC";

        if (name != null) {
            conditions.add("p.pmn LIKE ?");
            // The pattern is bound rather than inlined, so no quoting is needed here; "bar"
            // becomes "%bar%".
            String filter = "%" + name + "%";
            args.add(filter);

            if (withDesc) {
                // Quotes are doubled so the pattern stays inside the SQL literal
                String quoted = filter.replace("'", "''");
                // The name condition just added is the last one in the list. It is replaced by an
                // OR over the name, d.tsb and d.vrs, and two more copies of the pattern are bound
                // so that three ? have three values.
                int i = conditions.size() - 1;
                // ds holds the matching description text, preferring tsb over vrs, or null when
                // only the name matched. Here the pattern is inlined, so "%bar's%" is written as
                // '%bar''s%'.
                fields.add("CASE WHEN d.tsb LIKE '" + quoted + "' THEN d.tsb WHEN d.vrs LIKE '" + quoted + "' THEN d.vrs ELSE NULL END AS ds");
                // LEFT JOIN, so places without a details row can still match on name.
                table += " LEFT JOIN " + (language.equalsIgnoreCase("es") ? "pstd" : "gntd") + " d ON p._id = d.lpd";
                conditions.set(i, "( p.pmn LIKE ? OR d.tsb LIKE ? OR d.vrs LIKE ? )");
                // Name matches come first, then d.tsb matches, then d.vrs matches
                order = " CASE " +
                        "WHEN p.pmn LIKE '" + quoted + "' THEN 1 " +
                        "WHEN d.tsb LIKE '" + quoted + "' THEN 2 " +
                        "WHEN d.vrs LIKE '" + quoted + "' " +
                        "THEN 3 ELSE 4 END ASC, p.ntr DESC";
                args.add(filter);
                args.add(filter);
            }
        }

        // A place with several cclp rows appears once per row, because the query is not distinct.
        if (!withDesc)
            table += " LEFT JOIN cclp pc ON p._id=pc.lpd";


        // An empty condition list joins to an empty string, and buildQueryString then writes no
        // WHERE clause.
        String cond = ArrayUtils.join(conditions.toArray(), " AND ");

        // The query is not distinct and has no GROUP BY, HAVING or LIMIT.
        String query = SQLiteQueryBuilder.buildQueryString(false, table, fields.toArray(new String[]{}), cond, null, null, order, null);
        return instance.db.rawQuery(query, args.toArray(new String[]{}));
    }


    /**
     * Checks for a table by counting its rows. Any exception, such as a missing table, returns
     * false. The name is inlined, so it must be a valid table expression.
     */
    public boolean existTableInExternalDatabase(final String name) {
        try {
            Cursor c = instance.db.rawQuery("SELECT COUNT(*) FROM " + name, new String[0]);
            c.close();
            return true;
        } catch (Exception e) {

            return false;
        }
    }


    public Cursor getPlacesByFilters(List<String> fields, List<QueryFilter> filters, List<String> order) {

        // The alias p lets fields, filters and order refer to lptd columns as p.column.
        return getCursorByFilter(fields, filters, false, "lptd p", null, null, null, order, null);
    }

    public Cursor getPlacesMapByFilters(List<String> fields, List<QueryFilter> filters) {
        List<String> order = new ArrayList<>();
        // Map queries are always ordered by ascending id.
        order.add("p._id ASC");
        return getCursorByFilter(fields, filters, false, "lptd p", null, null, null, order, null);
    }

    /**
     * Runs QueryFilter objects as a pipeline. Each filter first gets init; then, unless it reports
     * itself excluded, it rewrites each query part starting from what the earlier filters
     * produced. The order of the list therefore decides the final order of joins, conditions and
     * arguments. If any filter marks itself distinct, the whole query is distinct.
     */
    private Cursor getCursorByFilter(List<String> fields, List<QueryFilter> filters, boolean distinct, String table, List<String> conditions, List<String> args, List<String> gruoby, List<String> order, List<String> having) {

        List<QueryFilter> tables = ArrayUtils.checkNull(filters);
        List<String> conds = ArrayUtils.checkNull(conditions);
        List<String> arg = ArrayUtils.checkNull(args);
        List<String> gruobies = ArrayUtils.checkNull(gruoby);
        List<String> orders = ArrayUtils.checkNull(order);
        List<String> havings = ArrayUtils.checkNull(having);

        for (QueryFilter tab : tables) {
            tab.init();
            if (!tab.isExcluded()) {
                distinct |= tab.isDistinct();
                table = tab.parseTable(table);
                conds = tab.parseSelection(conds);
                arg = tab.parseSelectionArgs(arg);
                gruobies = tab.parseGroupBy(gruobies);
                havings = tab.parseHaving(havings);
                orders = tab.parseOrderBy(orders);
                // Only this method lets filters change the projection. getCountByFilter skips
                // parseProjection because it selects COUNT(*).
                fields = tab.parseProjection(fields);
            }
        }

        Log.e("QUERY", "SELECT " + ArrayUtils.join(fields.toArray(), ", ") + " FROM " + table + " WHERE " + ArrayUtils.join(conds.toArray(), " AND ") + " ORDER BY " + ArrayUtils.join(orders.toArray(), ",") + " HAVING " + ArrayUtils.join(havings.toArray(), " AND "));
        Log.e("QUERY", "args - " + ArrayUtils.join(arg.toArray(), ","));
        // Selection and HAVING parts are joined with AND, and grouping and order parts with
        // commas. A part with no entries becomes an empty string, which adds no clause.
        return instance.db.query(
                distinct,
                table,
                fields.toArray(new String[]{}),
                ArrayUtils.join(conds.toArray(), " AND "),
                arg.toArray(new String[]{}),
                ArrayUtils.join(gruobies.toArray(), ","),
                ArrayUtils.join(havings.toArray(), " AND "),
                ArrayUtils.join(orders.toArray(), ","), null);
    }

    /**
     * Uses the same filter pipeline as getCursorByFilter but returns a count. The SQL is assembled
     * by hand, and each clause is added only when it has entries.
     */
    public int getCountByFilter(List<QueryFilter> filters, boolean distinct, String table, List<String> conditions, List<String> args, List<String> gruoby, List<String> order, List<String> having) {

        List<QueryFilter> tables = ArrayUtils.checkNull(filters);
        List<String> conds = ArrayUtils.checkNull(conditions);
        List<String> arg = ArrayUtils.checkNull(args);
        List<String> gruobies = ArrayUtils.checkNull(gruoby);
        List<String> orders = ArrayUtils.checkNull(order);
        List<String> havings = ArrayUtils.checkNull(having);

        for (QueryFilter tab : tables) {
            tab.init();
            if (!tab.isExcluded()) {
                distinct |= tab.isDistinct();
                table = tab.parseTable(table);
                conds = tab.parseSelection(conds);
                arg = tab.parseSelectionArgs(arg);
                gruobies = tab.parseGroupBy(gruobies);
                havings = tab.parseHaving(havings);
                orders = tab.parseOrderBy(orders);
            }
        }

        String sql = "SELECT COUNT(*) FROM " + table;

        if (conds.size() > 0) {
            sql += " WHERE " + ArrayUtils.join(conds.toArray(), " AND ");
        }

        if (gruobies.size() > 0) {
            sql += " GROUP BY " + ArrayUtils.join(gruobies.toArray(), ",");
        }

        if (havings.size() > 0) {
            sql += " HAVING " + ArrayUtils.join(havings.toArray(), " AND ");
        }

        if (orders.size() > 0) {
            sql += " ORDER BY " + ArrayUtils.join(orders.toArray(), ",");
        }

        int result = 0;

        // Without GROUP BY, COUNT(*) gives a single row. With GROUP BY there is one count per
        // group, and only the first row's count is returned.
        Cursor cur = instance.db.rawQuery(sql, arg.toArray(new String[]{}));

        if (cur != null) {
            cur.moveToFirst();
            result = cur.getInt(0);
            cur.close();
        }

        return result;
    }

    /**
     * Return a Cursor Containing favorite Places filtered By Category and Zone
     *
     * @return Cursor
     */
    public Cursor getFavoritePlacesByName(String ids, String cities, String filter, String firstId, String filterIds, int limit) {
        String category = "";
        String zone = "";
        String s = "";
        String id = "";
        String lim = "";

        // favorites is a comma-separated id list for the current region, taken from the internal
        // database and inlined into IN (...).
        String favorites = ConoceCubaApp.getApp().getInternalDB().getFavoritesByRegion(ConoceCubaApp.getApp().getAppRegion());

        if (ids != null)
            category += " and pc.tcd in (" + ids + ") ";
        if (cities != null)
            zone += " and p.grd in (" + cities + ") ";
        if (filter != null) s = " and p.pmn like ?";
        if (limit > 0) {
            lim = " limit " + limit;
        }

        // filterIds are appended only when favorites is non-empty. They widen the IN list rather
        // than narrowing it.
        if (favorites.length() > 0 && filterIds != null)
            favorites += "," + filterIds;
        // Uses >= here, so the row with firstId itself is included.
        if (firstId != null)
            id += " and p._id>=" + firstId;
        String[] args;

        // Only the name filter uses a placeholder, so args holds one value or is null.
        if (filter != null) args = new String[]{"%" + filter + "%"};
        else args = null;

        // cclp is joined only when category codes are given. Distinct then collapses a place that
        // matches through several category rows.
        if (ids != null) {
            String sql = "select distinct p._id, p.pmn, p.gld " +
                    "from lptd p left join cclp pc on p._id=pc.lpd " +
                    " where p._id in (" + favorites + ")" + category + zone + s + id + " order by p.ntr desc " + lim;
            return instance.db.rawQuery(sql, args);

        } else {
            String sql = "select p._id, p.pmn, p.gld " +
                    "from lptd p " +
                    "where p._id in (" + favorites + ")" + zone + s + id + " order by p.ntr desc " + lim;
            return instance.db.rawQuery(sql, args);

        }


    }

    /**
     * Return a Cursor Containing Cards ID By Place ID
     *
     * @return Cursor
     */
    public Cursor getCardsIdsByPlace(int id) {
        String sql;
        // l.tgt links to the tgrt card and l.lpt to the place, giving each linked card's _id, nm
        // and psd.
        sql = String.format("SELECT %s FROM %s t INNER JOIN %s l ON t._id=l.tgt  WHERE l.lpt=?", ArrayUtils.join(new String[]{"t._id", "t.nm", "t.psd"}, ","), "tgrt", "lptg");
        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return the Main Categories that have Places in a Region
     *
     * @return Main Categories
     */
    public Integer[] getPresentCategories(int region) {
        String sql;

        // Returns the main-category codes that have at least one place in the region, each once
        // and in ascending order, reached through rgpl, cclp and rgtc.
        sql = "SELECT DISTINCT c.mdc" +
                " FROM rgpl rp" +
                " INNER JOIN lptd p ON rp.idp=p._id" +
                " INNER JOIN cclp pc ON pc.lpd=p._id" +
                " INNER JOIN rgtc c ON pc.tcd=c.cdc where rp.idr=? group by c._id ORDER BY c.mdc ASC";

        Cursor cur = instance.db.rawQuery(sql, new String[]{String.valueOf(region)});
        // The array is sized from the row count first and then filled in cursor order, so its
        // length equals the number of codes returned.
        Integer[] presentCategories = new Integer[cur.getCount()];


        int cont = 0;
        while (cur.moveToNext()) {
            presentCategories[cont] = cur.getInt(0);
            cont++;
        }
        cur.close();
        return presentCategories;
    }


    /**
     * Return a Cursor Containing Categories By Place ID
     *
     * @return Cursor
     */
    public Cursor getCategoriesByPlaceId(long id) {
        String sql;
        String field = ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es") ? "c.smn" : "c.nmn";

        // Rows are sorted by main category, then code. The left join yields null category columns
        // for a cclp row whose code has no rgtc entry.
        sql = "SELECT c.cdc, " + field + ", c.mdc FROM cclp pc LEFT JOIN rgtc c ON pc.tcd=c.cdc WHERE pc.lpd = ? ORDER BY c.mdc, c.cdc";

        return instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
    }

    /**
     * Return a Cursor Containing SubCategories By Main Category
     *
     * @return Cursor
     */
    public Cursor getSubCategoriesByMacro(long id) {
        return getSubCategoriesByMacro(id, null);
    }


    /**
     * Return a Cursor Containing SubCategories By Main Category
     *
     * @return Cursor
     */
    public Cursor getSubCategoriesByMacro(String ids) {
        return getSubCategoriesByMacro(ids, null);
    }

    /**
     * Return a Cursor Containing SubCategories By Main Category and Category Name
     *
     * @return Cursor
     */
    public Cursor getSubCategoriesByMacro(long id, String name) {

        // Any negative id becomes null, which means no main-category restriction.
        return getSubCategoriesByMacro(id > -1 ? id + "" : null, name);
    }

    /**
     * Return a Cursor Containing SubCategories By Main Category and Category Name
     *
     * @return Cursor
     */
    public Cursor getSubCategoriesByMacro(String foreingKey, String name) {

        String where;

        String field = ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es") ? "c.smn" : "c.nmn";
        List<String> args = new ArrayList<>();
        where = foreingKey != null ? "c.mdc IN (" + foreingKey + ")" : "";
        if (name != null) {
            where += (where.length() > 0 ? " AND " : "") + field + " LIKE ? ";
            args.add("%" + name + "%");
        }
        if (where.length() > 0) where = "WHERE " + where;

        String sql = "SELECT c.cdc AS _id, " + field + " AS cn, c.mdc FROM rgtc c " + where + " ORDER BY c.mdc";

        return instance.db.rawQuery(sql, args.toArray(new String[]{}));
    }


    public int getVehiclesCount() {
        // Returns 0 when the cursor has no row.
        String sql = "select count(_id) from chv";
        Cursor cursor = instance.db.rawQuery(sql, null);
        int cont = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cont = cursor.getInt(0);
        }
        cursor.close();
        return cont;
    }

    public Cursor getFilterVehicles() {
        String columns = "_id, str, nd, nm, clr, pyt";
        String sql = "select " + columns + " from chv";
        return instance.db.rawQuery(sql, null);
    }

    public Cursor getVehiclesByIds(String ids) {
        // ids is inlined as a comma-separated list of vehicle ids.
        String sql = "select _id, nm, clr, pyt, ptr from chv where _id in (" + ids + ")";
        return instance.db.rawQuery(sql, null);
    }

    public Cursor getNearBusStop(double latitude, double longitude, int radius) {

        //Distance to degrees, squared to compare with the squared distance computed in the query
        double minDis = Math.pow(PlaceNeighborFilter.RAD * radius, 2);

        // val is the squared planar distance in degrees from the given point, so comparing it with
        // minDis needs no square root. If RAD times radius is 0.01, minDis is 0.0001, and a point
        // 0.006 and 0.007 degrees away scores 0.000085 and is kept. Only points with stp=1 count.
        String where = "val < " + minDis + " and p.stp=1";
        // The join with rte returns one row for each vehicle passing through a stop, with that
        // vehicle's vc in the first column.
        return instance.db.query("pnt p INNER JOIN rte r ON p._id = r.pt", new String[]{"r.vc", "ttl", "gnl", "p._id", "((p.ttl - " + latitude + ") * (p.ttl - " + latitude + ") + (p.gnl - " + longitude + ") * (p.gnl - " + longitude + ")) as val"}, where, null, null, null, null);
    }

    public Cursor getRouteByVehicle(long vc) {
        // Returns the points with stp 0 or empty for one vehicle's route, in rdr order; points
        // with stp=1 are left out.
        String sql = "select p._id, p.ttl, p.gnl from rte r join pnt p on r.pt=p._id where r.vc=? and (p.stp=0 or p.stp='') order by p.rdr asc";
        return instance.db.rawQuery(sql, new String[]{String.valueOf(vc)});
    }

    public Cursor getStopsByVehicleIds(String ids) {
        // Returns the stp=1 points of all listed vehicles, sorted by rdr across all of them.
        String sql = "select p._id, p.ttl, p.gnl from rte r join pnt p on r.pt=p._id where r.vc in (" + ids + ") and p.stp=1 order by p.rdr asc";
        return instance.db.rawQuery(sql, null);
    }


    /**
     * Lists tdp=1 places with the same optional category, city, name and id filters as the
     * favorites query, but with no limit.
     */
    public Cursor getPlacesForUpdateByName(String ids, String cities, String filter, String firstId, String filterIds) {
        String category = "";
        String zone = "";
        String s = "";
        String id = "";
        if (ids != null)
            category += " and pc.tcd in (" + ids + ") ";
        if (cities != null)
            zone += " and (p.grd in (" + cities + ") or p.lsh=0)";
        if (filter != null) s = " and p.pmn like ?";
        // A null filterIds is treated as empty, so no id list is added.
        if (filterIds == null) filterIds = "";
        if (filterIds.length() > 0)
            id = " and p._id in (" + filterIds + ")";
        // Here firstId is exclusive, unlike the >= in the favorites query.
        if (firstId != null)
            id += " and p._id >" + firstId;
        String[] args;

        if (filter != null) args = new String[]{"%" + filter + "%"};
        else args = null;

        if (ids != null) {
            // This query also selects gnl and ttl. Distinct collapses places that match through
            // several cclp rows.
            String sql = "select distinct p._id, p.pmn, p.tyl, p.gld, p.gnl, p.ttl " +
                    "from lptd p left join cclp pc on p._id=pc.lpd " +
                    "where p.tdp=1" + category + zone + s + id + " order by p.ntr desc";
            return instance.db.rawQuery(sql, args);

        } else {
            String sql = "select p._id, p.pmn, p.tyl, p.gld, p.gnl, p.ttl " +
                    "from lptd p " +
                    "where p.tdp=1" + zone + s + id + " order by p.ntr desc";
            return instance.db.rawQuery(sql, args);

        }
    }

    public String getPlaceSpanishDescription(long id) {
        String sql = "SELECT tsb FROM pstd WHERE lpd=?";
        String desc = "";
        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Returns the empty string when no pstd row exists. A NULL tsb comes back as null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            desc = cursor.getString(0);
        }
        cursor.close();
        return desc;
    }

    public Cursor getCategoriesWithBoundaries() {
        String sql = "SELECT DISTINCT idc FROM dnb";
        // Returns each category code that has boundary points in dnb, once.
        return instance.db.rawQuery(sql, new String[]{});
    }

    public Cursor getBoundariesByCategoryId(long categoryId) {
        String sql = "SELECT ttl, gnl FROM dnb WHERE idc=?";
        // Reads this object's db field directly, which is the same handle as instance.db for the
        // singleton. With no ORDER BY, the points follow SQLite's scan order.
        return db.rawQuery(sql, new String[]{String.valueOf(categoryId)});
    }


    /**
     * Return a Publication By ID
     *
     * @param id Publication ID
     * @return Publication
     */
    public Publication getPublicationById(String id) {
        String table = "tnv";

        List<String> fields = Arrays.asList("_id", "vsn", "tnc", "ftd", "std", "gmd", "psd", "lpd", "ttl", "gnl", "pyt");
        String cond = "_id = ?";
        String[] args = {String.valueOf(id)};

        // Publication reads the current row, so the cursor is moved to the first row beforehand;
        // the id must exist.
        Cursor cursor = instance.db.query(table, fields.toArray(new String[]{}), cond, args, null, null, null);
        cursor.moveToFirst();

        Publication publication = new Publication(cursor);
        cursor.close();

        fields = Arrays.asList("_id", "pmn", "ctn");
        List<PublicationText> texts = new ArrayList<>();

        // Text rows come from pstv for Spanish and gntv otherwise. They are linked by tv and bound
        // with the same args array as the first query.
        table = ConoceCubaApp.getApp().getAppLanguage().equalsIgnoreCase("es") ? "pstv" : "gntv";
        cursor = instance.db.query(table, fields.toArray(new String[]{}), "tv = ?", args, null, null, null);

        while (cursor.moveToNext()) {
            texts.add(new PublicationText(cursor));
        }
        cursor.close();
        // The texts are attached after the constructor has read the main row.
        publication.texts = texts.toArray(new PublicationText[]{});
        return publication;
    }


    /**
     * Return a Cursor Containing Publications By Filters
     *
     * @return Cursor
     */
    public Cursor getPublicationByFilters(List<String> fields, List<QueryFilter> filters, List<String> order) {

        // The default order is newest ftd first, using the pc alias given to tnv below.
        if (order == null) {
            order = new ArrayList<>();
            order.add("pc.ftd DESC");
        }

        return getCursorByFilter(fields, filters, false, "tnv pc", null, null, null, order, null);
    }


    public HeaderAppData getPublicationCountByPlaceResume(int place) {
        HeaderAppData resume = new HeaderAppData();
        String sql = "select COUNT(_id), pyt from tnv where lpd=" + place;
        // Only publications with std at or after midnight today are counted, so one with std later
        // today passes. The counts come back grouped by type.
        String dateNow = new SimpleDateFormat("yyMMdd").format(new Date()) + "000000";

        sql += " and std >=" + dateNow;
        sql += " group by pyt";

        Cursor cursor = instance.db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            int type = cursor.getInt(1);
            int count = cursor.getInt(0);

            // Each known type fills its own counter. Rows of other types are ignored, and counters
            // with no row keep HeaderAppData's defaults.
            if (type == ConoceCubaApp.SHOW_EVENTS) {
                resume.eventsCount = count;
            } else if (type == ConoceCubaApp.SHOW_OFFERS) {
                resume.offersCount = count;
            } else if (type == ConoceCubaApp.SHOW_ARTICLES) {
                resume.articlesCount = count;
            } else if (type == ConoceCubaApp.SHOW_NEWS) {
                resume.newsCount = count;
            }
        }
        cursor.close();
        return resume;
    }

    public int getPublicationCountByType(int type, int region) {

        String sql = "select COUNT(p._id) from tnv p join nvgr pr on p._id=pr.tv where p.pyt=" + type + " and pr.rgn=" + region;

        // Only events, offers and news are limited to std at or after midnight today. Any other
        // type, including articles, is counted regardless of date.
        if (type == ConoceCubaApp.SHOW_EVENTS || type == ConoceCubaApp.SHOW_OFFERS || type == ConoceCubaApp.SHOW_NEWS) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(new Date());

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
            String date = simpleDateFormat.format(calendar.getTime());

            date += "000000";

            sql += " and p.std >=" + date;
        }

        Cursor cursor = instance.db.rawQuery(sql, null);
        int count = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public int getPublicationImageId(int id) {
        String table = "tnv";
        String sql = "select gmd from " + table + " p where p._id=?";


        Cursor cursor = instance.db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Returns 0 when the publication does not exist.
        int value = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Return a Cursor Containing Publication Image
     *
     * @param id Publication ID
     * @return Cursor
     */
    public Cursor getPublicationImage(long id) {

        // Publication images are kept in a4 under their own _id, which tnv.gmd references and
        // getPublicationImageId returns.
        List<String> fields = Arrays.asList("mgp AS image");

        String table = "a4";
        String cond = "_id = ?";
        String[] args = {String.valueOf(id)};

        return instance.db.query(table, fields.toArray(new String[]{}), cond, args, null, null, null);
    }


    /**
     * Return a Place Rating
     *
     * @param id Place ID
     * @return Rating
     */
    public Rating getPlaceRating(int id) {
        Rating rating = new Rating();

        // Grouping by idp makes the query return no row for a place without reviews, and the
        // Rating then keeps its defaults. Otherwise value is the average rt and count is the
        // number of reviews.
        String sql = "select avg(rtg.rt), count(rtg._id) from lpvr rtg where rtg.idp=" + id + " group by rtg.idp";

        Cursor cur = instance.db.rawQuery(sql, null);

        if (cur.getCount() > 0) {
            cur.moveToFirst();

            rating.value = cur.getFloat(0);
            rating.count = cur.getInt(1);
        }

        cur.close();

        return rating;
    }

    /**
     * Return a Cursor Containing reviews
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceReviews(int id) {
        String order = "ctd DESC";
        // Newest reviews come first, by ctd.
        return instance.db.query("lpvr rtg", new String[]{"ttl", "thr", "ctd", "msg", "rt"}, "idp=" + id, null, null, null, order);
    }

    /**
     * Return a Cursor Containing reviews. Review Count By Rating
     *
     * @param id Place ID
     * @return Cursor
     */
    public Cursor getPlaceReviewsSummary(int id) {
        String[] field = new String[]{"rt", "count(rtg.idp)"};


        // Returns one row per rating value rt with the number of reviews that gave it: three
        // reviews of 5 and one of 4 give (5,3) and (4,1), in no fixed order.
        return instance.db.query("lpvr rtg", field, "idp=" + id, null, "rtg.rt", null, null);
    }

    public void executeVacuum() {

        // VACUUM rebuilds the file and reclaims space freed by deletes such as those in
        // deleteOldPublications. rawExecSQL runs it without a result cursor.
        instance.db.rawExecSQL("VACUUM;");
    }

    public void deleteOldPublications() {
        Calendar calendar = Calendar.getInstance();

        // The cutoff is midnight two days before today, in the same twelve-digit form as std.
        calendar.add(Calendar.DATE, -2);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        String date = simpleDateFormat.format(calendar.getTime());

        date += "000000";

        // The ids are collected first so that their text rows can be deleted by id before the tnv
        // rows are gone.
        Cursor c = instance.db.rawQuery("select _id from tnv where std < " + date, null);
        String ids = "";

        while (c.moveToNext()) {
            ids += c.getInt(0) + ",";
        }
        c.close();

        // The trailing comma is cut, so "4,9," becomes "4,9". When no publication is old, nothing
        // runs, including the image cleanup.
        if (ids.length() > 0) {
            instance.db.execSQL("delete from gntv where tv in (" + ids.substring(0, ids.length() - 1) + ")");
            instance.db.execSQL("delete from pstv where tv in (" + ids.substring(0, ids.length() - 1) + ")");
            instance.db.execSQL("delete from tnv where std < " + date);
            // Removes orphan images: anexo3 rows that no lptd.gld refers to, anexo2 rows that no
            // mclp.gmd refers to, and a4 rows that no remaining tnv.gmd refers to. The a4 step
            // runs after the tnv delete, so images of the publications just removed count as
            // unreferenced.
            instance.db.execSQL("delete from anexo3 where _id in (select _id from anexo3 where _id not in(select gld from lptd where gld not null))");
            instance.db.execSQL("delete from anexo2 where _id in (select _id from anexo2 where _id not in (select gmd from mclp where gmd not null))");
            instance.db.execSQL("delete from a4 where _id in (select _id from a4 where _id not in (select gmd from tnv where gmd not null))");
        }

    }
}
