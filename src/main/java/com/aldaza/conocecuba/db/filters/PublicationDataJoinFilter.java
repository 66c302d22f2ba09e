/*
 * Left-joins pstv or gntv as pb on pb.tv = pc._id, choosing the table by isSpanish(), unless the
 * table string already names it.
 */
package com.aldaza.conocecuba.db.filters;

public class PublicationDataJoinFilter extends AbstractFilter {
    @Override
    public String parseTable(String table) {
        String joinTable = isSpanish()? "pstv": "gntv";
        if (!table.contains(joinTable)){
            table += eLeftJoin(joinTable + " pb", "pb.tv", "pc._id");
        }
        return table;
    }
}
