/*
 * Cursor-backed parent that draws a random pivot once, at construction, below the position the
 * subclass's getFirstPositionFixed returns. setPivot can replace that value later.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

import java.util.Random;

public abstract class CursorParentRotator extends CursorParent {

    protected int pivot;

    public CursorParentRotator(Cursor cursor) {
        super(cursor);
        // The abstract method is called from this constructor, so a subclass implementation runs
        // before that subclass's own field initializers and can rely only on the cursor set by
        // super.
        pivot = calculatePivot();
    }

    public int calculatePivot() {
        int x = getFirstPositionFixed();
        // nextInt(x) gives 0 to x-1, so x = 4 yields 0, 1, 2 or 3; x = 0 is handled separately
        // because nextInt rejects a zero bound.
        return x != 0 ? new Random().nextInt(x) : 0;
    }

    public abstract int getFirstPositionFixed();

    public int getPivot() {
        return pivot;
    }

    public void setPivot(int pivot) {
        this.pivot = pivot;
    }


}
