/*
 * Reuses the parent filter's joins, GROUP BY and HAVING. It adds a condition that the joined rgtc
 * row's mdc is in the given comma-separated id list, and an empty list excludes the filter.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import java.util.List;

public class PlaceMacroCategoryFilter extends PlaceMacroCategoryJoinFilter {
    private String macroIdList;

    public PlaceMacroCategoryFilter(String macroIds) {
        macroIdList = macroIds;
    }

    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(macroIdList);
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eIn("c.mdc", macroIdList));
        return selection;
    }
}
