package com.aldaza.conocecuba.filters;

/**
 * Enum with available types for MultiFilter elements
 */
public enum MultiFilterType {
    /**
     * Each value says what a MultiFilter's key filters on.
     */
    CITY, CATEGORY, MACRO_CATEGORY, VEHICLE, PROVINCE
}
