/*
 * Inner-joins p to pstd, aliased pd, when the app language is Spanish and to gntd otherwise,
 * unless that table is already present.
 */
package com.aldaza.conocecuba.db.filters;

public class PlaceDataJoinFilter extends AbstractFilter {
    @Override
    public String parseTable(String table) {
        String tablename=isSpanish()?"pstd":"gntd";

        if (!table.contains(tablename))
            table+=eJoin(tablename+" pd","p._id","pd.lpd");

        return table;
    }
}
