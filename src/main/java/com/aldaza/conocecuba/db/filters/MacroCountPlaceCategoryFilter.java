/*
 * Inner-joins p to cclp and cclp to rgtc, adding each join only when that table name is not
 * already in the FROM text. It requests DISTINCT rows and adds no condition.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class MacroCountPlaceCategoryFilter extends AbstractFilter {
    @Override
    public String parseTable(String tables) {
        // cclp has to come before rgtc because the rgtc join refers to pc.tcd.
        if (!tables.contains("cclp"))
            tables += eJoin("cclp pc", "pc.lpd","p._id");
        if (!tables.contains("rgtc"))
            tables += eJoin("rgtc c", "c.cdc", "pc.tcd");

        return tables;
    }

    @Override
    public boolean isDistinct() {
        return true;
    }

    @Override
    public boolean isExcluded() {
        return false;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        return selection;
    }

}
