/*
 * Defines an SQLite table named "a4" with an integer key, an integer version and a blob column,
 * giving statements to create and drop it and alias-qualified column names for queries.
 */
package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public class PublicationImageContract {

    public static final String TABLE_NAME = "a4";
    public static final String AUTHORITY = "com.aldaza.conocecuba.publication";
    /**
     * Uses the same authority string as the other publication contracts, so they all share one
     * content URI base.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Columns
     */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * IF NOT EXISTS makes this a no-op on a database that already has the table, so existing
         * rows survive; each ColumnTypes constant carries its own leading space.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        _ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        COLUMN_VERSION + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_IMAGE + BLOB_TYPE +
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * TABLE_NAME_ALIAS refers ahead to TABLE_ALIAS by qualified name and resolves to "a4 pi".
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resolve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pi";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        /**
         * Values such as "pi.mgp" only resolve when the FROM clause uses TABLE_NAME_ALIAS.
         */
        public static final String _ID = ALIAS_LINK + Columns._ID;
        public static final String COLUMN_IMAGE = ALIAS_LINK + Columns.COLUMN_IMAGE;
        public static final String COLUMN_VERSION = ALIAS_LINK + Columns.COLUMN_VERSION;
    }

    public interface Columns extends BaseColumns {
        String COLUMN_IMAGE = "mgp";
        String COLUMN_VERSION = "vsn";
    }
}
