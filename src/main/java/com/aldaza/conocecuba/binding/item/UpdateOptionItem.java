/*
 * Binds an update option row: a title, an optional subtitle, and a button whose clicks go to the
 * given listener. A resource id of 0 leaves that view's layout text in place.
 */
package com.aldaza.conocecuba.binding.item;

import android.view.View;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemUpdateOptionBinding;
import com.xwray.groupie.databinding.BindableItem;

public class UpdateOptionItem extends BindableItem<ItemUpdateOptionBinding> {

    private int titleStringResId;
    private int subtitleResId;
    private int buttonTitleResId;


    private View.OnClickListener onClickListener;

    /**
     * Leaves all three resource ids at 0, so the row keeps the layout's title and button text and
     * hides its subtitle.
     */
    public UpdateOptionItem(View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    public UpdateOptionItem(int titleStringResId, int subtitleResId, int buttonTitleResId, View.OnClickListener onClickListener) {
        this.titleStringResId = titleStringResId;
        this.subtitleResId = subtitleResId;
        this.buttonTitleResId = buttonTitleResId;
        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(ItemUpdateOptionBinding binding, int position) {
        // With 0, the title keeps the text set in the layout.
        if (titleStringResId != 0) {
            binding.title.setText(titleStringResId);
        }
        if (subtitleResId != 0) {
            binding.subtitle.setText(subtitleResId);
        }
        if (buttonTitleResId != 0) {
            binding.btUpdate.setText(buttonTitleResId);
        }
        // Visibility is set on every bind, so a row recycled from an item with a subtitle does not
        // keep showing it.
        binding.subtitle.setVisibility(subtitleResId != 0 ? View.VISIBLE : View.GONE);
        binding.btUpdate.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayout() {
        return R.layout.item_update_option;
    }
}
