/*
 * Shows one slider image by loading its URI with Picasso into the item's image view.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemSliderBinding;
import com.aldaza.conocecuba.model.Slider;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.databinding.BindableItem;

public class SliderItem extends BindableItem<ItemSliderBinding> {
    public Slider slider;

    public SliderItem(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void bind(ItemSliderBinding binding, int position) {
        // Loading into the same view again replaces any request still pending for it, so a
        // recycled cell ends up with this slider's image.
        Picasso.with(ConoceCubaApp.getApp()).load(slider.uri)
                .into(binding.ivSliderImage);
    }

    @Override
    public int getLayout() {
        return R.layout.item_slider;
    }
}
