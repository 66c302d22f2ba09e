/*
 * Left-joins table a4 as pi on pi._id = pc.gmd, skipping the join when the table string already
 * contains a4.
 */
package com.aldaza.conocecuba.db.filters;

/** @noinspection unused*/
public class PublicationImageJoinFilter extends AbstractFilter {
    @Override
    public String parseTable(String  table) {
        if (!table.contains("a4")){
            table += eLeftJoin("a4 pi", "pi._id", "pc.gmd");
        }
        return table;
    }
}
