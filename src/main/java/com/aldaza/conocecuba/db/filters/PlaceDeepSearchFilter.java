/*
 * Extends the name search to seven text columns across p and the language-dependent pd table. It
 * matches the query and its variants with LIKE and ranks rows by which column matched.
 * parseSelection stores the variant list that parseOrderBy later reads, so parseSelection must run
 * first for each query.
 */
package com.aldaza.conocecuba.db.filters;

import com.aldaza.conocecuba.utils.ArrayUtils;
import com.aldaza.conocecuba.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceDeepSearchFilter extends PlaceSearchFilter {
    /**
     * Null until parseSelection fills it; parseOrderBy iterates over it.
     */
    private List<String> variants;

    public PlaceDeepSearchFilter(String query) {
        super(query);
    }

    @Override
    public String parseTable(String table) {
        String tablename=isSpanish()?"pstd":"gntd";

        if (!table.contains(tablename))
            table+=eLeftJoin(tablename+" pd","p._id","pd.lpd");

        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        variants= StringUtils.computeOptionsForSearch(query);
        variants.add(0,query);

        List<String> parts=new ArrayList<>(variants.size());

        // Each variant gets seven placeholders in the column order p.pmn, pd.kwd, p.sbw, pd.tsb,
        // pd.vrs, pd.sdr, p.nhp. Two variants therefore give 14 LIKE terms in one OR group.
        for (int i=0;i<variants.size();i++) {
            parts.add(eLike("p.pmn","?"));
            parts.add(eLike("pd.kwd","?"));
            parts.add(eLike("p.sbw", "?"));
            parts.add(eLike("pd.tsb","?"));
            parts.add(eLike("pd.vrs","?"));
            parts.add(eLike("pd.sdr","?"));
            parts.add(eLike("p.nhp","?"));
        }

        selection.add(eOr(parts));

        // Adds the same %variant% seven times per variant, in placeholder order, so the number of
        // arguments always equals the number of placeholders.
        for (int i=0;i<variants.size();i++) {
            String variant=eMakeLikeText(variants.get(i));

            addSelectionArgs(Arrays.asList(variant,variant,variant,variant,variant,variant,variant));
        }

        return selection;
    }

    @Override
    public List<String> parseOrderBy(List<String> orderBy) {
        List<String> orderParts=new ArrayList<>();
        List<String> whens=new ArrayList<>();
        // Here each variant is inlined as a quoted literal, with eMakeText doubling single quotes.
        // CASE takes the first matching WHEN, so a match on the raw query, which comes first,
        // ranks ahead of the variants.
        for (int i=0;i<variants.size();i++) {
            String variant=eMakeText(eMakeLikeText(variants.get(i)));

            whens.add(eWhen(eLike("p.pmn",variant),"1"));
            whens.add(eWhen(eLike("pd.kwd",variant),"2"));
            whens.add(eWhen(eLike("p.sbw",variant),"3"));
            whens.add(eWhen(eLike("pd.tsb",variant),"4"));
            whens.add(eWhen(eLike("pd.vrs",variant),"5"));
            whens.add(eWhen(eLike("pd.sdr",variant),"6"));
            whens.add(eWhen(eLike("p.nhp",variant),"7"));
        }
        // Rows that match no WHEN get rank 6.
        whens.add("ELSE 6");
        // The rank is sorted ascending and placed first, with the incoming ORDER BY terms kept
        // after it as tie-breakers. A new list is returned instead of the one passed in.
        orderParts.add(eCase(ArrayUtils.join(whens.toArray()," "))+" ASC");
        orderParts.addAll(orderBy);
        return orderParts;
    }
}
