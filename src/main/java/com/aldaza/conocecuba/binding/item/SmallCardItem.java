/*
 * A card item that spans a third of the grid row, for example 4 of 12 spans, with the same
 * constructors as CardItem.
 */
package com.aldaza.conocecuba.binding.item;

public class SmallCardItem extends CardItem {
    public SmallCardItem(int titleResId) {
        super(titleResId);
    }

    public SmallCardItem(int titleResId, CharSequence subtitle) {
        super(titleResId, subtitle);
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount / 3;
    }
}
