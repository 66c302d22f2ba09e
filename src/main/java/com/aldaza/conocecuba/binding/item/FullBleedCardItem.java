/*
 * Card variant that drops the inset tag CardItem adds, so the card carries no inset_type extra.
 */
package com.aldaza.conocecuba.binding.item;

public class FullBleedCardItem extends CardItem {

    public FullBleedCardItem(int color) {
        super(color);
        getExtras().remove("inset_type");
    }
}
