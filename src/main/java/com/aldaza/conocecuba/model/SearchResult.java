/*
 * Plain holder for a search hit's name and an integer type code.
 */
package com.aldaza.conocecuba.model;

public class SearchResult {

    public String name;
    public int type;
}
