/*
 * Matches p.pmn with LIKE against the query and each variant returned by
 * StringUtils.computeOptionsForSearch. Each variant gets its own placeholder in one OR group, and
 * the matching %variant% argument is buffered for it. An empty query excludes the filter.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import com.aldaza.conocecuba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaceSearchFilter extends AbstractFilter {
    protected String query;

    public PlaceSearchFilter(String query) {
        this.query=query;
    }

    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(query);
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        List<String> variants= StringUtils.computeOptionsForSearch(query);
        // The raw query is inserted at the front of the list computeOptionsForSearch returned, so
        // its placeholder and argument come first.
        variants.add(0,query);

        List<String> parts=new ArrayList<>(variants.size());

        for (int i=0;i<variants.size();i++)
            parts.add(eLike("p.pmn","?"));

        selection.add(eOr(parts));

        // Adds one argument per placeholder in the same order. A query "cafe" with one variant
        // gives two LIKE terms, with "%cafe%" as the first argument.
        for (int i=0;i<variants.size();i++) {
            String variant=eMakeLikeText(variants.get(i));

            addSelectionArgs(variant);
        }

        return selection;
    }

    public String getQuery(){
        return query;
    }

}
