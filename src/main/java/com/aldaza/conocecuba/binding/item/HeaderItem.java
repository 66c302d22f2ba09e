/*
 * Binds a header row from resource ids. The title is always set, while the subtitle and the icon
 * are set and shown only when their id is positive, and are hidden with GONE otherwise. One
 * listener is attached to both the icon and the row root, and the root is clickable only when a
 * listener is given.
 */
package com.aldaza.conocecuba.binding.item;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemHeaderBinding;
import com.xwray.groupie.databinding.BindableItem;

/**
 * A section title with an optional subtitle and icon. A given click listener answers taps on the whole row.
 */
public class HeaderItem extends BindableItem<ItemHeaderBinding> {

    @StringRes
    private final int titleStringResId;
    @StringRes
    private final int subtitleResId;
    @DrawableRes
    private final int iconResId;
    private final View.OnClickListener onIconClickListener;

    /**
     * Passes 0 for the icon and no listener, so bind hides the icon and leaves the row not
     * clickable.
     */
    public HeaderItem(@StringRes int titleStringResId, @StringRes int subtitleResId) {
        this(titleStringResId, subtitleResId, 0, null);
    }

    public HeaderItem(@StringRes int titleStringResId, @StringRes int subtitleResId, @DrawableRes int iconResId,
                      View.OnClickListener onIconClickListener) {
        this.titleStringResId = titleStringResId;
        this.subtitleResId = subtitleResId;
        this.iconResId = iconResId;
        this.onIconClickListener = onIconClickListener;
    }

    @Override
    public void bind(ItemHeaderBinding viewBinding, int position) {
        viewBinding.title.setText(titleStringResId);
        // Text is set only for a positive id, so 0 means no subtitle. Visibility is set on every
        // bind because a reused view may still show an earlier row's subtitle or icon.
        if (subtitleResId > 0)
            viewBinding.subtitle.setText(subtitleResId);
        viewBinding.subtitle.setVisibility(subtitleResId > 0 ? View.VISIBLE : View.GONE);
        if (iconResId > 0)
            viewBinding.icon.setImageResource(iconResId);
        viewBinding.icon.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
        // A null listener removes any listener left on a reused view. setClickable then matches
        // clickability to the listener, because setting a non-null listener makes a view clickable
        // but passing null does not undo that.
        viewBinding.icon.setOnClickListener(onIconClickListener);
        viewBinding.getRoot().setOnClickListener(onIconClickListener);
        viewBinding.getRoot().setClickable(onIconClickListener != null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_header;
    }
}
