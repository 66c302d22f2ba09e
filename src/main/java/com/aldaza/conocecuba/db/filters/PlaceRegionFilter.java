/*
 * Inner-joins places to rgpl and keeps those whose rgpl row has the given region id. It requests
 * DISTINCT rows, which collapses duplicates if the join yields several rows per place.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PlaceRegionFilter extends AbstractFilter {
    private int region;

    public PlaceRegionFilter(int region) {
        this.region = region;
    }

    @Override
    public String parseTable(String table) {
        if (!table.contains("rgpl"))
            table +=eJoin("rgpl rp","rp.idp","p._id");

        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eEq("rp.idr", String.valueOf(region)));

        return selection;
    }

    @Override
    public boolean isDistinct() {
        return true;
    }
}
