package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para las tablas <code>GntvPlace</code>
 * y <code>PstvPlace</code>. Estas son propias para un lugar y contine varias
 * traducciones para un mismo dato y se escoge el que tenga el idioma
 * preferido.
 */
public class PlaceDataContract {

    /**
     * Both language tables are built from the same SQL_TABLE_COLUMNS, so a row has the same layout
     * in either. The caller picks the table by language.
     */
    public static final String TABLE_NAME_ENGLISH = "gntd";
    public static final String TABLE_NAME_SPANISH = "pstd";
    /**
     * This is the same authority string as CategoryContract, so both AUTHORITY_URI values are
     * equal.
     */
    public static final String AUTHORITY = "com.aldaza.conocecuba.category";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * The shared column list is appended right after the table name, e.g. "CREATE TABLE gntd
         * (_id INTEGER PRIMARY KEY,lpd INTEGER,...)".
         */
        private static final String SQL_TABLE_COLUMNS =
                " (" +
                        _ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        COLUMN_PLACE_ID + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_ABSTRACT + TEXT_TYPE + COMMA_SEP +
                        COLUMN_SERVICE + TEXT_TYPE + COMMA_SEP +
                        COLUMN_ADDRESS + TEXT_TYPE + COMMA_SEP +
                        COLUMN_KEYWORD + TEXT_TYPE +
                        " )";
        public static final String SQL_CREATE_SPANISH_ENTRIES =
                "CREATE TABLE " + TABLE_NAME_SPANISH + SQL_TABLE_COLUMNS;
        public static final String SQL_CREATE_ENGLISH_ENTRIES =
                "CREATE TABLE " + TABLE_NAME_ENGLISH + SQL_TABLE_COLUMNS;
        public static final String SQL_DELETE_ENGLISH_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME_ENGLISH;
        public static final String SQL_DELETE_SPANISH_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME_SPANISH;
    }

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * There is no TABLE_NAME_ALIAS because there are two tables. The caller adds the alias to the
     * chosen one, e.g. "pstd pd", so that "pd.lpd" resolves.
     */
    public interface Queries {
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pd";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PLACE_ID =  ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_ABSTRACT = ALIAS_LINK + Columns.COLUMN_ABSTRACT;
        String COLUMN_ADDRESS = ALIAS_LINK + Columns.COLUMN_ADDRESS;
        String COLUMN_SERVICE = ALIAS_LINK + Columns.COLUMN_SERVICE;
        String COLUMN_KEYWORD = ALIAS_LINK + Columns.COLUMN_KEYWORD;
    }

    public interface Columns extends BaseColumns {
        /** Identificador del lugar */
        String COLUMN_PLACE_ID = "lpd";
        /** Palabras claves del lugar */
        String COLUMN_KEYWORD = "kwd";
        /** Dirección del lugar */
        String COLUMN_ADDRESS = "sdr";
        /** Resumen de los servicios del lugar */
        String COLUMN_SERVICE = "vrs";
        /** Introducción sobre el lugar */
        String COLUMN_ABSTRACT = "tsb";
    }
}
