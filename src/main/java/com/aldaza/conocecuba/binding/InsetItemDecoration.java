/*
 * Inset decoration preset keyed to the "inset_type" extra with the value "inset", the tag the card
 * items put in their extras.
 */
package com.aldaza.conocecuba.binding;

public class InsetItemDecoration extends com.aldaza.conocecuba.decoration.InsetItemDecoration {
    public InsetItemDecoration(int top, int bottom) {
        super(top, bottom, "inset_type", "inset");
    }
}
