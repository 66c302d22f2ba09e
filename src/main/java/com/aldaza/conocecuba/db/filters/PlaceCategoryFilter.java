/*
 * Keeps places linked through cclp to any of the given category ids. The join is added only once,
 * and the filter is excluded when no ids are given.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import java.util.List;

public class PlaceCategoryFilter extends AbstractFilter {
    /**
     * A comma-separated id string such as "4,12", inserted into the IN list as it stands.
     */
    private String categoryIdsList;

    public PlaceCategoryFilter(String categoryIdsList) {
        this.categoryIdsList = categoryIdsList;
    }

    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(categoryIdsList);
    }

    @Override
    public String parseTable(String table) {
        // The check matches the table name anywhere in the FROM text. Any earlier cclp join must
        // therefore also use alias pc, because the condition refers to pc.tcd.
        if (!table.contains("cclp"))
            table += eLeftJoin("cclp pc", "pc.lpd", "p._id");

        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eIn("pc.tcd", categoryIdsList));
        return selection;
    }

}
