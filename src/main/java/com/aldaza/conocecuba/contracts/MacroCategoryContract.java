package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>MacroCategory</code>.
 */
public class MacroCategoryContract {

    public static final String TABLE_NAME = "rgtc";
    public static final String AUTHORITY = "com.aldaza.conocecuba.macro_category";
    public class Entry implements Columns, ColumnTypes {
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * TABLE_NAME_ALIAS reads TABLE_ALIAS before its declaration. The qualified form
     * Queries.TABLE_ALIAS is needed to compile, and since "c" is a constant the result is "rgtc
     * c".
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resuelve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "c";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_CATEGORY_ID = ALIAS_LINK + Columns.COLUMN_CATEGORY_ID;
        String COLUMN_MACRO_CATEGORY_ID = ALIAS_LINK + Columns.COLUMN_MACRO_CATEGORY_ID;
        String COLUMN_ENGLISH_NAME = ALIAS_LINK + Columns.COLUMN_ENGLISH_NAME;
        String COLUMN_SPANISH_NAME = ALIAS_LINK + Columns.COLUMN_SPANISH_NAME;
        String COLUMN_DESCRIPTION = ALIAS_LINK + Columns.COLUMN_DESCRIPTION;
        /**
         * Same string as COLUMN_MACRO_CATEGORY_ID: "c.mdc".
         */
        String COLUMN_DISTINCT_MACRO_ID = ALIAS_LINK + Columns.COLUMN_MACRO_CATEGORY_ID;
    }

    /**
     * Interface fields are implicitly public static final, so these modifiers change nothing.
     */
    public interface Columns extends BaseColumns {
        /** Identificador de la macro categoria */
        public static final String COLUMN_MACRO_CATEGORY_ID = "mdc";
        /** Identificador de la categoria */
        public static final String COLUMN_CATEGORY_ID = "cdc";
        /** Nombre de la categoria ingles */
        public static final String COLUMN_ENGLISH_NAME = "nmn";
        /** Nombre de categoria en español */
        public static final String COLUMN_SPANISH_NAME = "smn";
        /** Descripción de categoria */
        public static final String COLUMN_DESCRIPTION = "csd";
    }
}
