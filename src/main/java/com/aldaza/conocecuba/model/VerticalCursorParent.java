/*
 * Rotating cursor parent that adds display fields: name, quantity, id, category, and counts of new
 * and updated entries. It sets the end of the rotating block by scanning its child cursor from the
 * top to the first row whose column 9 is 0. The parent class then draws the random pivot below
 * that position.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

public class VerticalCursorParent extends CursorParentRotator {


    private String mName;
    private int quantity;
    private long mId;
    private int category;

    private int newsQuantity;
    private int updatedQuantity;

    public VerticalCursorParent(Cursor cursor) {
        super(cursor);
    }

    /**
     * Called from the superclass constructor, so only childItems is ready here. For example,
     * column 9 values 1, 1, 0, 1 return 2, while five rows that are all nonzero return 5.
     */
    @Override
    public int getFirstPositionFixed() {
        // Moves the shared child cursor, leaving it on the returned row or past the last row, so
        // code that reads the cursor afterwards has to reposition it.
        childItems.moveToFirst();
        while (!childItems.isAfterLast()) {
            // the first child whose column 9 holds 0 ends the rotating range
            if (childItems.getInt(9) == 0)
                return childItems.getPosition();
            childItems.moveToNext();
        }
        // Reached when no row holds 0 in column 9, or when the cursor is empty, in which case the
        // count of 0 makes the pivot 0.
        return childItems.getCount();
    }


    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    public void setId(long mId) {
        this.mId = mId;
    }

    public void setCategory(int categ) {
        category = categ;
    }

    public int getCategory() {
        return category;
    }

    public long getmId() {
        return mId;
    }

    public void setNewsQuantity(int newsQuantity) {
        this.newsQuantity = newsQuantity;
    }

    public void setUpdatedQuantity(int updatedQuantity) {
        this.updatedQuantity = updatedQuantity;
    }

    public int getUpdatedQuantity() {
        return updatedQuantity;
    }

    public int getNewsQuantity() {
        return newsQuantity;
    }
}
