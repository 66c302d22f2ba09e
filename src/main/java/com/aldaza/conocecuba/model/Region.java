/*
 * Holds a region's number and its name as public fields.
 */
package com.aldaza.conocecuba.model;

public class Region {

    public int id;
    public String name;

    public Region(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
