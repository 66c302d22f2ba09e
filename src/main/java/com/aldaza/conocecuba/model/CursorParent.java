/*
 * Expandable parent entry whose children are the rows of the Cursor it holds, plus a mutable
 * expanded flag that starts as false.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

public class CursorParent {


    /**
     * Visible to subclasses, which may move its position while scanning it.
     */
    protected Cursor childItems;
    private boolean expanded = false;

    public CursorParent(Cursor cursor) {
        childItems = cursor;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns the same flag as isExpanded, so after setExpanded it reports the current state
     * rather than the state at construction.
     */
    public boolean isInitiallyExpanded() {
        return expanded;
    }


    public Cursor getChildItems() {
        return childItems;
    }
}
