package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>PlaceCard</code>.
 */
public class PlaceCardContract {

    public static final String TABLE_NAME = "lptg";
    public static final String AUTHORITY = "com.aldaza.conocecuba.placecard";
    /**
     * Here _ID resolves to Columns._ID ("id") and not to BaseColumns._ID ("_id").
     */
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Columns._ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        Columns.COLUMN_PLACE_ID + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_CARD_ID + INTEGER_TYPE +
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public interface Queries {
        /**
         * tabla asociada, origen de la consulta que resolve
         */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /**
         * alias de tabla, usando el alias se resolve con el nombre de la tabla origen
         */
        String TABLE_ALIAS = "pcd";
        /**
         * alias de relación
         */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        /**
         * Expands to "pcd.id" because Columns hides BaseColumns._ID.
         */
        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_CARD_ID = ALIAS_LINK + Columns.COLUMN_CARD_ID;
    }

    /**
     * Redeclaring _ID hides the "_id" from BaseColumns. Code that reads this table through
     * BaseColumns._ID uses a different column name.
     */
    public interface Columns extends BaseColumns {
        /**
         * Identificador del registro en la BD
         */
        String _ID = "id";
        /**
         * Id de referencia al lugar
         */
        String COLUMN_PLACE_ID = "lpt";
        /**
         * Id de referencia a la tarjeta
         */
        String COLUMN_CARD_ID = "tgt";
    }
}
