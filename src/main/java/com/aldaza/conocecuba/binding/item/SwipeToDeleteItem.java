/*
 * A card item that ItemTouchHelper lets the user swipe away to the left or to the right.
 */
package com.aldaza.conocecuba.binding.item;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeToDeleteItem extends CardItem {
    public SwipeToDeleteItem(int titleResId) {
        super(titleResId);
    }

    @Override
    public int getSwipeDirs() {
        return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }
}
