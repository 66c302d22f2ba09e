/*
 * Left-joins places to cclp and rgtc, groups by p._id and adds HAVING pc._id = MIN(pc._id). It
 * requests DISTINCT rows and adds no WHERE condition.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PlaceMacroCategoryJoinFilter extends AbstractFilter {
    @Override
    public String parseTable(String table) {
        // rgtc is joined through pc, so cclp is added first when it is missing. If rgtc is already
        // present, no join is added.
        if (!table.contains("rgtc")) {
            if (!table.contains("cclp"))
                table += eLeftJoin("cclp pc", "pc.lpd", "p._id");

            table += eLeftJoin("rgtc c", "c.cdc", "pc.tcd");
        }
        return table;
    }

    @Override
    public List<String> parseGroupBy(List<String> groupBy) {
        // p._id is added only when absent, so stacking several such filters still leaves a single
        // GROUP BY entry.
        if (groupBy.indexOf("p._id") == -1)
            groupBy.add("p._id");
        return groupBy;
    }

    @Override
    public List<String> parseHaving(List<String> having) {
        having.add(eEq("pc._id", eMin("pc._id")));
        return having;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        return selection;
    }

    @Override
    public boolean isDistinct() {
        return true;
    }
}
