/*
 * Contract for an expandable parent that reports its starting expansion state and supplies its
 * children as a Cursor.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

public interface Container {

    boolean isInitiallyExpanded();

    Cursor getChildItems();
}
