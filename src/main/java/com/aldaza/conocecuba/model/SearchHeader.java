/*
 * Search section header with a title and counts of new and updated entries.
 */
package com.aldaza.conocecuba.model;

public class SearchHeader {

    public String title;
    public int newsCount;
    public int updatesCount;

    public SearchHeader(String title) {
        this.title = title;
    }
}
