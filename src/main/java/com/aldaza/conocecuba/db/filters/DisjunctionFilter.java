/*
 * Combines several filters so that a row passes when any one of them matches. Each child's
 * conditions are ANDed into a group, and the groups are ORed together. Joins, grouping, HAVING,
 * ordering, projection and arguments go through the children in list order, and each child
 * receives the previous child's output.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.ArrayList;
import java.util.List;

public class DisjunctionFilter extends AbstractFilter {

    private List<QueryFilter> filters;

    public DisjunctionFilter(List<QueryFilter> filters) {
        this.filters=filters;
    }

    @Override
    public boolean isExcluded() {
        // The whole disjunction is excluded as soon as any single child reports itself excluded.
        boolean ret=false;
        for (QueryFilter f : filters)
            ret|=f.isExcluded();
        return ret;
    }

    @Override
    public boolean isDistinct() {
        boolean ret=false;
        for (QueryFilter f : filters)
            ret|=f.isDistinct();
        return ret;
    }

    @Override
    public void init() {
        // Only the children are initialised and this filter's own buffers stay null. That is why
        // the argument and projection methods below read only from the children.
        for (QueryFilter f : filters)
            f.init();
    }

    @Override
    public String parseTable(String table) {
        for (QueryFilter f : filters)
            table=f.parseTable(table);
        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        // Each child gets a fresh list, so its conditions form a separate AND group. For example,
        // children yielding [a] and [b, c] add "((a) OR (b AND c))".
        List<String> opts=new ArrayList<>(filters.size());
        for (QueryFilter f: filters)
            opts.add(eAnd(f.parseSelection(new ArrayList<String>())));
        selection.add(eOr(opts));
        return selection;
    }

    @Override
    public List<String> parseGroupBy(List<String> groupBy) {
        for (QueryFilter f : filters)
            groupBy=f.parseGroupBy(groupBy);
        return groupBy;
    }

    @Override
    public List<String> parseHaving(List<String> having) {
        for (QueryFilter f : filters)
            having=f.parseHaving(having);
        return having;
    }

    @Override
    public List<String> parseOrderBy(List<String> orderBy) {
        for (QueryFilter f : filters)
            orderBy=f.parseOrderBy(orderBy);
        return orderBy;
    }

    @Override
    public List<String> parseSelectionArgs(List<String> projection) {
        // Arguments are gathered in child order, the same order in which parseSelection placed the
        // children's '?' placeholders.
        for (QueryFilter f : filters)
            projection=f.parseSelectionArgs(projection);
        return projection;
    }

    @Override
    public List<String> parseProjection(List<String> projection) {
        for (QueryFilter f : filters)
            projection=f.parseProjection(projection);
        return projection;
    }
}
