package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Define el modelo el la base de datos para la tabla <code>Place</code>.
 *
 * Encierra la descripción de un determinado lugar
 * en forma de contrato para la BD.
 */
public class PlaceContract {

    public static final String TABLE_NAME = "lptd";
    public static final String AUTHORITY = "com.aldaza.conocecuba.place";
    public class Entry implements Columns, ColumnTypes {
        private static final String COMMA_SEP = ",";
        /**
         * Each entry is name + type + separator, e.g. "ttl" + REAL_TYPE + COMMA_SEP gives "ttl
         * REAL,". The id is INTEGER PRIMARY KEY, so in SQLite it is an alias for the rowid. The
         * columns given as bare literals (snm through myt) have no Columns constant, so Queries
         * has no prefixed form for them.
         */
        public static final String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Columns._ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                        Columns.COLUMN_CONTACT + TEXT_TYPE + COMMA_SEP +
                        Columns.COLUMN_LOGO_ID + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_PHONE + TEXT_TYPE + COMMA_SEP +
                        Columns.COLUMN_TYPE + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_LATITUDE + REAL_TYPE + COMMA_SEP +
                        Columns.COLUMN_REGION_ID + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_NAME + TEXT_TYPE + COMMA_SEP +
                        Columns.COLUMN_LAYOUT + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_RATING + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_WEBSITE + TEXT_TYPE + COMMA_SEP +
                        Columns.COLUMN_HAS_LOCATION + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_LONGITUDE + REAL_TYPE + COMMA_SEP +
                        Columns.COLUMN_UPDATE + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_EMAIL + TEXT_TYPE + COMMA_SEP +
                        Columns.COLUMN_DATE_UPDATE + INTEGER_TYPE + COMMA_SEP +
                        Columns.COLUMN_DATE_INSERT + INTEGER_TYPE + COMMA_SEP +
                        "snm" + TEXT_TYPE + COMMA_SEP +
                        "bmn" + TEXT_TYPE + COMMA_SEP +
                        "trp" + TEXT_TYPE + COMMA_SEP +
                        "ftb" + TEXT_TYPE + COMMA_SEP +
                        "stb" + TEXT_TYPE + COMMA_SEP +
                        "lcl" + TEXT_TYPE + COMMA_SEP +
                        "lyt" + INTEGER_TYPE + COMMA_SEP +
                        "nyt" + INTEGER_TYPE + COMMA_SEP +
                        "myt" + INTEGER_TYPE +
                        " )";
        public static final String SQL_DELETE_ENTRIES =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Meant for use with TABLE_NAME_ALIAS ("lptd p") in the FROM clause. Every column below then
     * reads as "p.<code>", e.g. COLUMN_LATITUDE is "p.ttl".
     */
    public interface Queries {
        /**
         * tabla asociada, origen de la consulta que resolve
         */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /**
         * alias de tabla, usando el alias se resolve con el nombre de la tabla origen
         */
        String TABLE_ALIAS = "p";
        /**
         * alias de relación
         */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_CONTACT = ALIAS_LINK + Columns.COLUMN_CONTACT;
        String COLUMN_LOGO_ID = ALIAS_LINK + Columns.COLUMN_LOGO_ID;
        String COLUMN_PHONE = ALIAS_LINK + Columns.COLUMN_PHONE;
        String COLUMN_TYPE = ALIAS_LINK + Columns.COLUMN_TYPE;
        /**
         * "ttl" is also the title column in RatingContract, and the "p." prefix keeps the two
         * apart in a join.
         */
        String COLUMN_LATITUDE = ALIAS_LINK + Columns.COLUMN_LATITUDE;
        String COLUMN_LONGITUDE = ALIAS_LINK + Columns.COLUMN_LONGITUDE;
        String COLUMN_REGION_ID = ALIAS_LINK + Columns.COLUMN_REGION_ID;
        String COLUMN_NAME = ALIAS_LINK + Columns.COLUMN_NAME;
        String COLUMN_LAYOUT = ALIAS_LINK + Columns.COLUMN_LAYOUT;
        String COLUMN_RATING = ALIAS_LINK + Columns.COLUMN_RATING;
        String COLUMN_WEBSITE = ALIAS_LINK + Columns.COLUMN_WEBSITE;
        /**
         * SQLite has no boolean type, so this flag is kept in an INTEGER column.
         */
        String COLUMN_HAS_LOCATION = ALIAS_LINK + Columns.COLUMN_HAS_LOCATION;
        String COLUMN_DATE_UPDATE = ALIAS_LINK + Columns.COLUMN_DATE_UPDATE;
        String COLUMN_UPDATE = ALIAS_LINK + Columns.COLUMN_UPDATE;
        String COLUMN_DATE_INSERT = ALIAS_LINK + Columns.COLUMN_DATE_INSERT;
        String COLUMN_EMAIL = ALIAS_LINK + Columns.COLUMN_EMAIL;
    }

    /**
     * The update and insert dates (tdp, ptd, itd) are created as INTEGER columns, and latitude and
     * longitude as REAL.
     */
    public interface Columns extends BaseColumns {
        /**
         * Email de contacto o redes sociales
         */
        String COLUMN_CONTACT = "tnc";
        /**
         * Id del logo asociado
         */
        String COLUMN_LOGO_ID = "gld";
        /**
         * Teléfono que se asocia con el lugar
         */
        String COLUMN_PHONE = "nhp";
        /**
         * Nivel de importancia que tiene el lugar dentro de la aplicación
         */
        String COLUMN_TYPE = "pyt";
        /**
         * Latitud calculada para la ubicación del lugar
         */
        String COLUMN_LATITUDE = "ttl";
        /**
         * Id de la región donde se encuentra el lugar
         */
        String COLUMN_REGION_ID = "grd";
        /**
         * Nombre oficial del lugar
         */
        String COLUMN_NAME = "pmn";
        /**
         * Tipo de vista que se le debe aplicar al lugar, principalmente se
         * usa para los lugares importantes
         */
        String COLUMN_LAYOUT = "tyl";
        /**
         * Calificación externa del lugar
         */
        String COLUMN_RATING = "ntr";
        /**
         * Dirección web del recurso
         */
        String COLUMN_WEBSITE = "sbw";
        /**
         * Si se conoce la ubicación del mismo
         */
        String COLUMN_HAS_LOCATION = "lsh";
        /**
         * Longitud calculada para la ubicación del lugar
         */
        String COLUMN_LONGITUDE = "gnl";
        /**
         * Si el lugar ha sufrido algún cambio se guarda la
         * fecha de cambio
         */
        String COLUMN_UPDATE = "tdp";
        /**
         * Email del lugar
         */
        String COLUMN_EMAIL = "lm";
        /**
         * Fecha de ultima actualización del lugar.
         * Este campo es controlado por la aplicación
         */
        String COLUMN_DATE_UPDATE = "ptd";
        /**
         * Fecha de insercción del lugar.
         * Este campo es controlado por el recurso.
         */
        String COLUMN_DATE_INSERT = "itd";
    }
}
