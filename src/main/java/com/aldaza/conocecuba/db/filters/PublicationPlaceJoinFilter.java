/*
 * Left-joins lptd as p on p._id = pc.lpd when the table string lacks it, and appends an AND
 * condition requiring pc.lpd to equal the constructor's placeId, which is passed to eEq as a
 * string.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PublicationPlaceJoinFilter extends AbstractFilter{
    int placeId;

    public PublicationPlaceJoinFilter(int placeId) {
        this.placeId = placeId;
    }

    @Override
    public String parseTable(String table) {
        if (!table.contains("lptd")) {
            table += eLeftJoin("lptd p", "p._id", "pc.lpd");
        }
        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection){
        selection.add(eAnd(eEq("pc.lpd", placeId+"")));
        return selection;
    }
}
