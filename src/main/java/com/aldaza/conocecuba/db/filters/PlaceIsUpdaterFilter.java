/*
 * Keeps only places whose p.tdp column equals 1, with no join, argument or extra column.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

public class PlaceIsUpdaterFilter extends AbstractFilter {

    @Override
    public List<String> parseSelection(List<String> selection) {
        selection.add(eEq("p.tdp", "1"));
        return selection;
    }

}
