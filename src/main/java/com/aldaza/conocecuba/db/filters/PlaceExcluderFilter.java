/*
 * Drops places whose _id is in the given comma-separated list, so "5,9" gives p._id NOT IN (5,9).
 * An empty or null list excludes the filter.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import java.util.List;

public class PlaceExcluderFilter extends AbstractFilter {
    private String placeIds;

    public PlaceExcluderFilter(String ids) {
        placeIds=ids;
    }

    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(placeIds);
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eNIn("p._id", placeIds));
        return selection;
    }
}
