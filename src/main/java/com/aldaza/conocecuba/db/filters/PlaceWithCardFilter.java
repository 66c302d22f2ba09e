/*
 * Joins table lptg as pcd on pcd.lpt = p._id unless the table string already contains lptg, then
 * defers to the base parseTable and asks for distinct rows.
 */
package com.aldaza.conocecuba.db.filters;

/** @noinspection unused*/
public class PlaceWithCardFilter extends  AbstractFilter {
    @Override
    public String parseTable(String table) {
        if(!table.contains("lptg")){
            table += eJoin("lptg pcd", "pcd.lpt", "p._id");
        }
        return super.parseTable(table);
    }

    @Override
    public boolean isDistinct() {
        return true;
    }
}
