package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla Schedule.
 *
 * Esta tabla que contine los horarios de operación de todo lugar
 * que está en la tabla de lugares
 */
public class ScheduleContract {

    public static final String TABLE_NAME = "dhcs";
    public static final String AUTHORITY = "com.aldaza.conocecuba.schedule";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * Hours are stored as INTEGER and days as TEXT. The columns given as bare literals (hcs,
         * tcd, desc) have no Columns constant, so Queries has no prefixed name for them.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        _ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        COLUMN_PLACE_ID + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_HOUR_START + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_HOUR_END + INTEGER_TYPE + COMMA_SEP +
                        COLUMN_DAYS + TEXT_TYPE + COMMA_SEP +
                        "hcs" + TEXT_TYPE + COMMA_SEP +
                        "tcd" + INTEGER_TYPE + "DEFAULT 0" + COMMA_SEP +
                        "desc" + TEXT_TYPE + // Descripción Detallada
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Prefixed names for use with "dhcs s", e.g. COLUMN_DAYS is "s.syd".
     */
    public interface Queries {
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        String TABLE_ALIAS = "s";
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_DAYS = ALIAS_LINK + Columns.COLUMN_DAYS;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_HOUR_START = ALIAS_LINK + Columns.COLUMN_HOUR_START;
        String COLUMN_HOUR_END = ALIAS_LINK + Columns.COLUMN_HOUR_END;
    }

    /**
     * "lpd" is the same place column code used by CategoryContract and PlaceDataContract.
     */
    public interface Columns extends BaseColumns {
        /** Id de referencia al lugar */
        String COLUMN_PLACE_ID = "lpd";
        /** Hora de inicio */
        String COLUMN_HOUR_START = "htn";
        /** Hora de finalización */
        String COLUMN_HOUR_END = "hdn";
        /** Dia que se debe aplicar el horario */
        String COLUMN_DAYS = "syd";
    }
}
