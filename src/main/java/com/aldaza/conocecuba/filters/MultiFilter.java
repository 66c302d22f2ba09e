/*
 * Holds one filter's settings: its type, selection strategy, name and icon ints, and a map of
 * selected entries keyed by integer.
 */
package com.aldaza.conocecuba.filters;

import java.util.Map;

public class MultiFilter {
    public MultiFilterType key;
    public SelectStrategy selectStrategy;
    public int name;
    public Map<Integer, String> selected;
    public int icon;

    public MultiFilter(MultiFilterType type, SelectStrategy strategy, int name, Map<Integer, String> selected, int icon) {
        this.key = type;
        this.name = name;
        this.selected = selected;
        this.selectStrategy = strategy;
        this.icon = icon;
    }

}
