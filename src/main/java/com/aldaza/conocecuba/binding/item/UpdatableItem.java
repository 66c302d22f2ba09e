/*
 * A small card that shows its index as its subtitle and uses that index as its id.
 */
package com.aldaza.conocecuba.binding.item;

public class UpdatableItem extends SmallCardItem {
    private final int index;

    public UpdatableItem(int titleResId, int index) {
        super(titleResId, String.valueOf(index));
        this.index = index;
    }

    @Override
    public long getId() {
        return index;
    }
}
