/*
 * Defines the contract for composable query filters. Each filter can report itself excluded or
 * distinct, and can rewrite the table, projection, selection, arguments, having, group-by and
 * order-by it receives.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public interface QueryFilter {

    void init();

    boolean isDistinct();

    boolean isExcluded();

    String parseTable(String  table);

    List<String> parseProjection(List<String> projection);

    List<String> parseSelection(List<String> selection);

    List<String> parseSelectionArgs(List<String> selectionArgs);

    List<String> parseHaving(List<String> having);

    List<String> parseGroupBy(List<String> groupBy);

    List<String> parseOrderBy(List<String> orderBy);
}
