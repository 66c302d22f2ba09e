/*
 * Coloured card row with optional text that tags itself with the inset extra. Subclasses build on
 * this item to change the span or drop the tag.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemCardBinding;
import com.xwray.groupie.databinding.BindableItem;

public class CardItem extends BindableItem<ItemCardBinding> {

    private int colorRes;
    private CharSequence text;

    public CardItem(int color) {
        // The one-argument form gives an empty text, so the card shows only its colour.
        this(color, "");
    }

    public CardItem(int color, CharSequence text) {
        this.colorRes = color;
        this.text = text;
        // Tags the item with the key/value pair that the inset decoration matches on.
        getExtras().put("inset_type", "inset");
    }

    @Override
    public void bind(ItemCardBinding viewBinding, int position) {
        // The stored int is applied as a colour value directly, not looked up as a resource.
        viewBinding.getRoot().setBackgroundColor(colorRes);
        viewBinding.text.setText(text);
    }

    /**
     * Changes only the field, so the view shows the new text on its next bind.
     */
    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public int getLayout() {
        return R.layout.item_card;
    }
}
