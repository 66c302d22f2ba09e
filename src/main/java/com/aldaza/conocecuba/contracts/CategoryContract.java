package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Categoria que se aplican a un lugar. Cada lugar puede tener 1..N
 * categorias asociadas.
 */
public class CategoryContract {

    /** Table name */
    public static final String TABLE_NAME = "cclp";
    public static final String AUTHORITY = "com.aldaza.conocecuba.category";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Every column carries the alias, e.g. COLUMN_PLACE_ID is "pc.lpd", for use with
     * TABLE_NAME_ALIAS "cclp pc" in the FROM clause.
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pc";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PLACE_ID =  ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_CATEGORY_ID = ALIAS_LINK + Columns.COLUMN_CATEGORY_ID;
        String COLUMN_ORDER = ALIAS_LINK + Columns.COLUMN_ORDER;
    }

    /**
     * "lpd" and "tcd" also appear in AnalyticContract, and "lpd" in ScheduleContract and
     * PlaceDataContract, so unprefixed names are ambiguous in joins.
     */
    public interface Columns extends BaseColumns {
        /** Id de lugar */
        String COLUMN_PLACE_ID = "lpd";
        /** Id de categoria */
        String COLUMN_CATEGORY_ID = "tcd";
        /** Orden que tiene el lugar en dentro de la categoria */
        String COLUMN_ORDER = "rdr";
    }
}
