package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Ruta que se traza de la ubicación del usuario a un punto definido
 */
public class RouteContract {

    public static final String TABLE_NAME = "pmtr";
    public static final String AUTHORITY = "com.aldaza.conocecuba.route";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. DOUBLE is not a native
         * SQLite type, and the name gives the columns REAL affinity.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        _ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                        COLUMN_START_LATITUDE + DOUBLE_TYPE + COMMA_SEP +
                        COLUMN_START_LONGITUDE + DOUBLE_TYPE + COMMA_SEP +
                        COLUMN_END_LATITUDE + DOUBLE_TYPE + COMMA_SEP +
                        COLUMN_END_LONGITUDE + DOUBLE_TYPE + COMMA_SEP +
                        COLUMN_VEHICLE + TEXT_TYPE + COMMA_SEP +
                        COLUMN_REGION_ID + INTEGER_TYPE +
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * ALIAS_LINK and TABLE_NAME_ALIAS both read TABLE_ALIAS before its declaration. Through the
     * qualified name they get the constant "rt", so ALIAS_LINK is "rt.". If TABLE_ALIAS stopped
     * being a compile-time constant, both would read null at initialization.
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de relación */
        String ALIAS_LINK = Queries.TABLE_ALIAS + ".";
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "rt";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_START_LATITUDE =  ALIAS_LINK + Columns.COLUMN_START_LATITUDE;
        String COLUMN_START_LONGITUDE =  ALIAS_LINK + Columns.COLUMN_START_LONGITUDE;
        String COLUMN_END_LATITUDE = ALIAS_LINK + Columns.COLUMN_END_LATITUDE;
        String COLUMN_END_LONGITUDE = ALIAS_LINK + Columns.COLUMN_END_LONGITUDE;
        String COLUMN_REGION_ID =  ALIAS_LINK + Columns.COLUMN_REGION_ID;
        String COLUMN_VEHICLE =  ALIAS_LINK + Columns.COLUMN_VEHICLE;
    }

    public interface Columns extends BaseColumns {
        /** Latitud de partida */
        String COLUMN_START_LATITUDE = "stl";
        /** Longitud de partida */
        String COLUMN_START_LONGITUDE = "snl";
        /** Latitud destino */
        String COLUMN_END_LATITUDE = "etl";
        /** Longitud destino */
        String COLUMN_END_LONGITUDE = "enl";
        /** Región donde se encuentra el lugar */
        String COLUMN_REGION_ID = "ngr";
        /** Vehiculo de la ruta */
        String COLUMN_VEHICLE = "chv";
    }
}
