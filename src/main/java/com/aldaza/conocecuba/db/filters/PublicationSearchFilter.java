/*
 * Adds a text search on top of the pb data join: a row matches when pb.pmn or pb.ctn is like the
 * query. Results are ranked by where the match falls, and the filter is excluded when the query is
 * null or empty.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublicationSearchFilter extends PublicationDataJoinFilter {
    private String query;

    public PublicationSearchFilter(String query) {
        this.query = query;
    }


    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(query);
    }

    @Override
    public List<String> parseSelection(List<String> selection){
        String value = eMakeLikeText(query);
        selection.add(eOr(
                eLike("pb.pmn", "?"),
                eLike("pb.ctn", "?")
        ));
        // Supplies two copies of the same value, one for each ? placeholder added just above, in
        // the same order.
        addSelectionArgs(Arrays.asList(value, value));
        return  selection;
    }

    @Override
    public List<String> parseOrderBy(List<String> orderBy) {
        // Builds a new list so the relevance CASE comes first: rows matching in pb.pmn rank 1, in
        // pb.ctn rank 2, and all others rank 3. The caller's ordering follows as a tie-breaker.
        List<String> newOrderBy = new ArrayList<>();
        String value = eMakeText(eMakeLikeText(query));
        newOrderBy.add(
                eCase(
                        eWhen(eLike("pb.pmn", value), "1"),
                        eWhen(eLike("pb.ctn", value), "2"),
                        "ELSE 3"
                )+" ASC"
        );
        newOrderBy.addAll(orderBy);
        return newOrderBy;
    }

}
