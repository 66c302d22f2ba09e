/*
 * Selects one place by matching p._id with LIKE against the id, which is passed as a '?' argument.
 * Ids of zero or below exclude the filter.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PlaceSingleFilter extends AbstractFilter {
    protected long id;

    public PlaceSingleFilter(Long id) {
        this.id = id;
    }

    @Override
    public boolean isExcluded() {
        return id<=0;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eLike("p._id","?"));
        addSelectionArgs(""+id);
        return selection;
    }
}
