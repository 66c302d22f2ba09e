/*
 * Keeps only places whose p.lsh column equals 1 and changes nothing else.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PlaceMapFilter extends AbstractFilter {
    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eEq("p.lsh", "1"));
        return selection;
    }
}
