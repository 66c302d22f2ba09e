package com.aldaza.conocecuba.filters;

/**
 * Enum with a strategy of selection for a filter
 */
public enum SelectStrategy {
    /**
     * The starting state of a filter's selection: everything selected or nothing selected.
     */
    ALL_SELECTED, ALL_UNSELECTED
}
