package com.aldaza.conocecuba.binding.item;

import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeToDeleteItem extends CardItem {
    public SwipeToDeleteItem(int titleResId) {
        super(titleResId);
    }

    @Override
    public int getSwipeDirs() {
        // The item can be swiped away in either horizontal direction.
        return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }
}
