package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>Region</code>.
 *
 * Zona(Municipio) al que pertenece el lugar, esta pueden
 * llegar a tener 1:N lugares.
 */
public class RegionContract {

    public static final String TABLE_NAME = "rgpl";
    public static final String AUTHORITY = "com.aldaza.conocecuba.region";
    /** Columns */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * TABLE_NAME_ALIAS reads TABLE_ALIAS before its declaration. The qualified Queries.TABLE_ALIAS
     * form lets this compile and yields "rgpl rp".
     */
    public interface Queries {
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        String TABLE_ALIAS = "rp";
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_REGION_ID = ALIAS_LINK + Columns.COLUMN_REGION_ID;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
    }

    /**
     * RatingContract uses the same place column code "idp", while most other tables use "lpd".
     */
    public interface Columns extends BaseColumns {
        /** region a donde pertenece el lugar */
        String COLUMN_REGION_ID = "idr";
        /** lugar al que pertenece la region */
        String COLUMN_PLACE_ID = "idp";
    }
}
