/*
 * Serializable publication record that is either filled field by field or read from the current
 * row of a database Cursor. The Cursor constructor fetches each value with DBHelper.get by a short
 * column name and a target type, and turns two numeric columns into start and end dates. A
 * ParseException is printed and leaves the failing date as null, and the end date too if the start
 * date failed, while the remaining columns are still read.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

import com.aldaza.conocecuba.utils.DBHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Publication implements Serializable {

    public int id;
    public long version;
    public Integer type;
    public String author;
    public Long imageId;
    public Date dateStart;
    public Date dateEnd;
    public Integer region;
    public Integer supplier;
    public int placeId;
    public double latitude;
    public double longitude;

    public PublicationText[] texts;

    public Publication() {
    }

    /**
     * Reads the row the cursor currently points at, so the caller has to position the cursor
     * first.
     */
    public Publication(Cursor cursor) {
        id = DBHelper.get(cursor, "_id", Integer.class);
        version = DBHelper.get(cursor, "vsn", Long.class);
        type = DBHelper.get(cursor, "pyt", Integer.class);
        author = DBHelper.get(cursor, "tnc", String.class);
        imageId = DBHelper.get(cursor, "gmd", Long.class);
        // These values are unboxed into long, so these columns must not yield null. A value of 0
        // gives a null date. Otherwise the decimal digits are parsed as yyMMddHHmmss.
        long dateStart1 = DBHelper.get(cursor, "ftd", Long.class);
        long dateEnd1 = DBHelper.get(cursor, "std", Long.class);
        try {
            // The long is turned into its decimal text and read two digits at a time, so
            // 990102030405 gives yy 99, MM 01, dd 02, HH 03, mm 04 and ss 05. SimpleDateFormat
            // places a two-digit year within 80 years before and 20 years after the moment the
            // formatter is created.
            dateStart = dateStart1 != 0 ? new SimpleDateFormat("yyMMddHHmmss").parse(dateStart1 + "") : null;
            dateEnd = dateEnd1 != 0 ? new SimpleDateFormat("yyMMddHHmmss").parse(dateEnd1 + "") : null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        supplier = DBHelper.get(cursor, "psd", Integer.class);
        // placeId, latitude and longitude are unboxed into primitives as well, so these columns
        // must not yield null either.
        placeId = DBHelper.get(cursor, "lpd", Integer.class);
        latitude = DBHelper.get(cursor, "ttl", Double.class);
        longitude = DBHelper.get(cursor, "gnl", Double.class);
    }


}
