package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>Analytic</code>.
 */
public class AnalyticContract {

    public static final String TABLE_NAME = "analytic";
    public static final String AUTHORITY = "com.aldaza.conocecuba.analytic";
    /**
     * Implements Columns and ColumnTypes so column names and type strings can be used unqualified
     * in the statements below.
     */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * The column codes are the same as those of CategoryContract.Columns (lpd, tcd, rdr).
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        _ID + INTEGER_TYPE + " PRIMARY KEY," +
                        COLUMN_PLACE_ID + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_ORDER + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_CATEGORY_ID + INTEGER_TYPE +
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "nlyt";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        /**
         * Expands to "nlyt._id". The prefix keeps the name distinct when another table with the
         * same codes is joined.
         */
        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_ORDER = ALIAS_LINK + Columns.COLUMN_ORDER;
        String COLUMN_CATEGORY_ID = ALIAS_LINK + Columns.COLUMN_CATEGORY_ID;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
    }

    public interface Columns extends BaseColumns {
        /** Id de referencia al lugar */
        String COLUMN_PLACE_ID = "lpd";
        /** Id de referencia a la categoria aplicada */
        String COLUMN_CATEGORY_ID = "tcd";
        String COLUMN_ORDER = "rdr";
    }
}
