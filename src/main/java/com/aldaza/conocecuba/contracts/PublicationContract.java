package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>Publication</code>.
 *
 * Encierra la descripción de una determinada publicación
 * en forma de contrato para la BD.
 */
public class PublicationContract {

    public static final String TABLE_NAME = "tnv";
    public static final String AUTHORITY = "com.aldaza.conocecuba.publication";
    /**
     * PublicationDataContract, PublicationImageContract and PublicationRegionContract use this
     * same authority, so they share this URI.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public interface Columns extends BaseColumns {
        String COLUMN_VERSION = "vsn";
        String COLUMN_TYPE = "pyt";
        String COLUMN_LATITUDE = "ttl";
        String COLUMN_LONGITUDE = "gnl";
        String COLUMN_PLACE_ID = "lpd";
        String COLUMN_CONTACT = "tnc";
        String COLUMN_SUPPLIER = "psd";
        String COLUMN_DATE_START = "ftd";
        String COLUMN_DATE_END = "std";
        String COLUMN_IMAGE_ID = "gmd";
    }

    /**
     * "pc" is also the alias in CategoryContract.Queries, so both cannot appear in one query
     * through these constants.
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pc";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        public static final String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_IMAGE_ID = ALIAS_LINK + Columns.COLUMN_IMAGE_ID;
        String COLUMN_DATE_START = ALIAS_LINK + Columns.COLUMN_DATE_START;
        String COLUMN_DATE_END = ALIAS_LINK + Columns.COLUMN_DATE_END;
        String COLUMN_SUPPLIER = ALIAS_LINK + Columns.COLUMN_SUPPLIER;
        String COLUMN_CONTACT = ALIAS_LINK + Columns.COLUMN_CONTACT;
        String COLUMN_PLACE_ID = ALIAS_LINK + Columns.COLUMN_PLACE_ID;
        String COLUMN_LONGITUDE = ALIAS_LINK + Columns.COLUMN_LONGITUDE;
        String COLUMN_LATITUDE = ALIAS_LINK + Columns.COLUMN_LATITUDE;
        String COLUMN_TYPE = ALIAS_LINK + Columns.COLUMN_TYPE;
        String COLUMN_VERSION = ALIAS_LINK + Columns.COLUMN_VERSION;
        /**
         * Sort clause with one "?" that the caller must bind to a reference value. Rows sort by
         * the distance of pc.ftd from it: for 100, starts of 90 and 120 give 10 and 20, so 90
         * comes first.
         */
        String EVENTS_ORDER = "( abs(" + COLUMN_DATE_START + "- ? )) ASC";
    }
}
