/*
 * Card that shows an integer as text and fills half of the grid's spans, giving two cards per row.
 */
package com.aldaza.conocecuba.binding.item;

public class ColumnItem extends CardItem {

    public ColumnItem(int color, int text) {
        super(color, String.valueOf(text));
        getExtras().put("inset_type", "inset");
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // With 4 spans this returns 2. With an odd span count, integer division leaves one span
        // unused.
        return spanCount / 2;
    }
}
