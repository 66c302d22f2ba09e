package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para las tablas <code>GntvPublication</code>
 * y <code>PstvPublication</code>. Estas son propias para una publicación y contine
 * varias traducciones para un mismo dato y se escoge el que tenga el idioma preferido.
 */
public class PublicationDataContract {

    public static final String TABLE_NAME_ENGLISH = "gntv";
    public static final String TABLE_NAME_SPANISH = "pstv";
    public static final String AUTHORITY = "com.aldaza.conocecuba.publication";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * Unlike most tables here, _id is TEXT PRIMARY KEY. It is not a rowid alias, and numbers
         * written to it are stored as text.
         */
        private static final String SQL_TABLE_COLUMNS =
                " (" +
                        _ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        COLUMN_VERSION + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_PUBLICATION_ID + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_TITLE + TEXT_TYPE + COMMA_SEP +
                        COLUMN_CONTENT + TEXT_TYPE +
                        " )";
        /**
         * IF NOT EXISTS makes repeated runs a no-op, so an existing table keeps its old columns
         * even if this list changes.
         */
        public static final String SQL_CREATE_ENTRIES_ENGLISH =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ENGLISH + SQL_TABLE_COLUMNS;
        public static final String SQL_CREATE_ENTRIES_SPANISH =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_SPANISH + SQL_TABLE_COLUMNS;
        public static final String SQL_DELETE_ENTRIES_ENGLISH =
                "DROP TABLE IF EXISTS " + TABLE_NAME_ENGLISH;
        public static final String SQL_DELETE_ENTRIES_SPANISH =
                "DROP TABLE IF EXISTS " + TABLE_NAME_SPANISH;
    }

    public interface Columns extends BaseColumns {
        /**
         * "tv" is also the publication column in PublicationRegionContract, so the two can be
         * joined on it.
         */
        String COLUMN_PUBLICATION_ID = "tv";
        String COLUMN_CONTENT = "ctn";
        String COLUMN_TITLE = "pmn";
        String COLUMN_VERSION = "vsn";
    }

    /**
     * There is no TABLE_NAME_ALIAS here. The caller appends " pb" to the chosen language table,
     * e.g. "gntv pb".
     */
    public interface Queries {
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pb";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        public static final String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PUBLICATION_ID = ALIAS_LINK + Columns.COLUMN_PUBLICATION_ID;
        String COLUMN_TITLE = ALIAS_LINK + Columns.COLUMN_TITLE;
        String COLUMN_CONTENT = ALIAS_LINK + Columns.COLUMN_CONTENT;
    }
}
