/*
 * Restricts publications to one region by inner-joining nvgr as pr on pc._id = pr.tv, unless the
 * table string already names nvgr. It then appends an AND condition that pr.rgn equals the region
 * to the list it receives and returns that same list. A negative region marks the filter excluded.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PublicationRegionFilter extends AbstractFilter {
    private int region;

    public PublicationRegionFilter(int region) {
        this.region = region;
    }

    @Override
    public boolean isExcluded() {
        return region < 0;
    }

    
    @Override
    public String parseTable(String  table) {
        if (!table.contains("nvgr")){
            table += eJoin("nvgr pr", "pc._id", "pr.tv");
        }
        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection){
        selection.add(
                eAnd(eEq("pr.rgn",region+""))
        );
        return selection;
    }
}
