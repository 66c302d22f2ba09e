/*
 * Static options row whose layout holds all its content, so bind sets nothing per position.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemHomeOptionsBinding;
import com.xwray.groupie.databinding.BindableItem;

public class HomeOptionsItem extends BindableItem<ItemHomeOptionsBinding> {
    @Override
    public void bind(ItemHomeOptionsBinding viewBinding, int position) {
    }

    @Override
    public int getLayout() {
        return R.layout.item_home_options;
    }
}
