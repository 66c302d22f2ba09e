package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>Rating</code>.
 *
 * Este modelo se debe usar para que el usuario pueda evaluar un lugar
 * visitado con algún mensaje, título y calificación.
 */
public class RatingContract {

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + RatingContract.AUTHORITY);

    /** Table name */
    public static final String TABLE_NAME = "lpvr";
    public static final String AUTHORITY = "com.aldaza.conocecuba.rating";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "rtg";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_DATE = ALIAS_LINK + Columns.COLUMN_DATE;


        /**
         * count(rtg._id) counts rows. count(rtg.idp) below skips rows whose place id is NULL.
         */
        String PLACE_RATING_QUANTITY = "count(" + _ID + ")";
        /** frecuencia con la que se ha calificado a un lugar */
        String PLACE_RATING_COUNT = "count(" + COLUMN_PLACE_ID + ")";
        /**
         * avg skips NULL ratings and yields NULL when no rows match. Ratings of 4 and 5 give 4.5.
         */
        String RATING_PLACE = "avg(" + ALIAS_LINK + Columns.COLUMN_RATING + ")";
        /**
         * Expands to "rtg.idp", so grouping on it gives one row per place.
         */
        String PLACE_GROUP = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
    }

    public interface Columns extends BaseColumns {
        String COLUMN_PLACE_ID = "idp";
        String COLUMN_DATE = "ctd";
        String COLUMN_RATING = "rt";
        String COLUMN_AUTHOR = "thr";
        String COLUMN_MESSAGE = "msg";
        String COLUMN_TITLE = "ttl";
    }
}
