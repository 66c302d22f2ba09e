package com.aldaza.conocecuba.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Links publications ("tv") to regions ("rgn").
 */
public class PublicationRegionContract {

    public static final String TABLE_NAME = "nvgr";
    public static final String AUTHORITY = "com.aldaza.conocecuba.publication";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * TABLE_NAME_ALIAS is "nvgr pr", and COLUMN_REGION_ID is "pr.rgn".
     */
    public interface Queries {
        /** tabla asociada, origen de la consulta que resolve */
        String TABLE_NAME_ALIAS = TABLE_NAME + " " + Queries.TABLE_ALIAS;
        /** alias de tabla, usando el alias se resuelve con el nombre de la tabla origen */
        String TABLE_ALIAS = "pr";
        /** alias de relación */
        String ALIAS_LINK = TABLE_ALIAS + ".";

        public static final String _ID = ALIAS_LINK + Columns._ID;
        String COLUMN_PUBLICATION_ID = ALIAS_LINK + Columns.COLUMN_PUBLICATION_ID;
        String COLUMN_REGION_ID = ALIAS_LINK + Columns.COLUMN_REGION_ID;
    }

    public interface Columns extends BaseColumns {
        String COLUMN_PUBLICATION_ID = "tv";
        String COLUMN_REGION_ID = "rgn";
        String COLUMN_VERSION = "vsn";
    }
}
