/*
 * Provides the base for query filters, each adding pieces of a place query: joins, WHERE
 * conditions, GROUP BY, HAVING, ORDER BY, projection columns and positional arguments. Each parse
 * method takes the table string or list built so far and returns it, unchanged by default, so a
 * caller can pass one filter's result to the next. Extra projection columns and selection
 * arguments are held in per-filter lists that init creates. Subclasses fill those lists while
 * building conditions, and parseProjection and parseSelectionArgs append them. The protected
 * e-helpers build SQL text by plain string formatting and insert their operands exactly as given.
 */
package com.aldaza.conocecuba.db.filters;

import android.content.Context;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFilter implements QueryFilter {
    /**
     * Only the Context constructor sets this; the no-argument constructor leaves it null.
     */
    protected Context context;
    /**
     * These buffers hold extra projection columns and selection arguments for this filter. Both
     * are null until init runs, and each init call replaces them, dropping anything buffered for
     * an earlier query.
     */
    protected List<String> _projection;
    protected List<String> _args;

    public AbstractFilter() {
    }

    public AbstractFilter(Context context) {
        this.context = context;
    }

    @Override
    public void init()
    {
        // Call init before any add method, parseSelectionArgs or parseProjection, because all of
        // them dereference these lists.
        _args=new ArrayList<>();
        _projection=new ArrayList<>();
    }

    @Override
    public boolean isExcluded() {
        return false;
    }

    @Override
    public boolean isDistinct() {
        return false;
    }

    @Override
    public String parseTable(String current_table) {
        return current_table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        return selection;
    }

    @Override
    public List<String> parseGroupBy(List<String> groupBy) {
        return groupBy;
    }

    @Override
    public List<String> parseHaving(List<String> having) {
        return having;
    }

    @Override
    public List<String> parseOrderBy(List<String> orderBy) {
        return orderBy;
    }

    /**
     * Buffered arguments go after whatever selectionArgs already holds. Subclasses add arguments
     * inside parseSelection, so parseSelection must run first, and the arguments must follow the
     * same order as the '?' placeholders.
     */
    @Override
    public List<String> parseSelectionArgs(List<String> selectionArgs) {
        selectionArgs.addAll(_args);
        return selectionArgs;
    }

    @Override
    public List<String> parseProjection(List<String> projection) {
        projection.addAll(_projection);
        return projection;
    }

    protected void addSelectionArgs(List<String> args) {
        _args.addAll(args);
    }
    protected void addSelectionArgs(String args) {
        _args.add(args);
    }
    protected void addProjection(String projection) {
        _projection.add(projection);
    }
    protected void addProjection(List<String> projections) {
        _projection.addAll(projections);
    }

    /**
     * Returns true only when the app language equals "es", ignoring case, so "ES" also counts;
     * subclasses use it to choose a table.
     */
    protected boolean isSpanish() {
        String lang = ConoceCubaApp.getApp().getAppLanguage();
        return lang.equalsIgnoreCase("es");
    }

    protected String eLeftJoin(String table, String col1, String col2) {
        return String.format(" LEFT JOIN %s ON %s = %s", table, col1, col2);
    }

    protected String eJoin(String table, String col1, String col2) {
        return String.format(" INNER JOIN %s ON %s = %s", table, col1, col2);
    }

    protected String eParenthesis(String str) {
        return String.format("(%s)", str);
    }

    // SQL string literal; embedded single quotes are doubled
    protected String eMakeText(String str) {
        return "'" + String.valueOf(str).replace("'", "''") + "'";
    }

    /**
     * Wraps a value in % wildcards for LIKE, so 5 becomes "%5%". No quotes are added, so the
     * result is either passed as a '?' argument or wrapped by eMakeText.
     */
    protected String eMakeLikeText(Object obj) {
        return "%" + obj.toString() + "%";
    }

    /**
     * Joins conditions with AND inside one pair of parentheses, so ("a = 1", "b = 2") gives "(a =
     * 1 AND b = 2)". The group keeps its own precedence when it sits inside an OR.
     */
    protected String eAnd(String... str) {
        return "(" + ArrayUtils.join(str, " AND ") + ")";
    }

    protected String eAnd(List<String> str) {
        return "(" + ArrayUtils.join(str.toArray(), " AND ") + ")";
    }

    /**
     * OR counterpart of eAnd; the result is parenthesised the same way, so groups can be nested.
     */
    protected String eOr(String... str) {
        return "(" + ArrayUtils.join(str, " OR ") + ")";
    }

    protected String eOr(List<String> str) {
        return "(" + ArrayUtils.join(str.toArray(), " OR ") + ")";
    }

    /**
     * The list is inserted as given, so callers pass a ready comma-separated string such as
     * "3,7,9". The String[] overload builds that string by joining with commas.
     */
    protected String eIn(String field, String str) {
        return String.format("%s IN (%s)", field, str);
    }

    protected String eIn(String field, String[] str) {
        return eIn(field, ArrayUtils.join(str, ","));
    }


    protected String eNIn(String field, String str) {
        return String.format("%s NOT IN (%s)", field, str);
    }

    protected String eNIn(String field, String[] str) {
        return eNIn(field, ArrayUtils.join(str, ","));
    }

    protected String eLike(String field, String str) {
        return String.format("%s LIKE %s", field, str);
    }
    protected String eUpperLike(String field, String str) {
        return String.format("UPPER(%s) LIKE UPPER(%s)", field, str);
    }

    protected String eNLike(String field, String str) {
        return String.format("%s NOT LIKE %s", field, str);
    }

    /**
     * eWhen gives "WHEN cond THEN value", and eCase joins its parts with spaces. An ELSE clause is
     * therefore passed as a plain string part.
     */
    protected String eCase(String... str) {
        return String.format("CASE %s END", ArrayUtils.join(str, " "));
    }

    protected String eWhen(String field, String str) {
        return String.format("WHEN %s THEN %s", field, str);
    }

    protected String eIsNull(String field) {
        return String.format("%s IS NULL", field);
    }

    protected String eIsNotNull(String field) {
        return String.format("%s IS NOT NULL", field);
    }

    /**
     * G, L, GE, LE, Eq and NEq map to >, <, >=, <=, = and <>. The right operand may be a column, a
     * quoted literal or '?'.
     */
    protected String eG(String field, String str) {
        return String.format("%s > %s", field, str);
    }

    protected String eL(String field, String str) {
        return String.format("%s < %s", field, str);
    }

    protected String eEq(String field, String str) {
        return String.format("%s = %s", field, str);
    }

    protected String eNEq(String field, String str) {
        return String.format("%s <> %s", field, str);
    }

    protected String eGE(String field, String str) {
        return String.format("%s >= %s", field, str);
    }

    protected String eLE(String field, String str) {
        return String.format("%s <= %s", field, str);
    }

    protected String eMin(String str) {
        return String.format("MIN(%s)", str);
    }
}
