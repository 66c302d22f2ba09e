/*
 * Serializable category record made of integer attributes, whose identity for equality is its id
 * alone.
 */
package com.aldaza.conocecuba.model;

import java.io.Serializable;

public class MacroCategory implements Serializable {

    public int selector;
    public int id;
    public int name;
    public int icon;
    public int image;
    public int color;
    public int order;

    /**
     * An id-only instance is enough for equality lookups, because equals compares ids and ignores
     * every other field.
     */
    public MacroCategory(int id) {
        this.id = id;
    }

    public MacroCategory(int id, int name, int icon, int image, int color, int order) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.image = image;
        this.color = color;
        this.order = order;
    }

    @Override
    public boolean equals(Object obj) {
        // True only when the other object is a MacroCategory with the same id; null or any other
        // type gives false through instanceof.
        return obj instanceof MacroCategory && this.id == ((MacroCategory) obj).id;
    }

    public String toString() {
        return "ID: " + id + ", NAME: " + name + ", ICON: " + icon;
    }

}
