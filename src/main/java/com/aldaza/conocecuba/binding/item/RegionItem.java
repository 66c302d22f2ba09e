/*
 * Shows a region as a grid cell with its name and a number taken from its id, one third of the
 * row's spans wide.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemRegionBinding;
import com.aldaza.conocecuba.model.Region;
import com.xwray.groupie.databinding.BindableItem;

public class RegionItem extends BindableItem<ItemRegionBinding> {

    private Region region;
    private int columnsCount;


    public RegionItem(Region region) {
        this.region = region;
        getExtras().put("inset_type", "inset");
        // Fixed at three, so the cell takes spanCount / 3 spans, for example 6 of 18.
        this.columnsCount = 3;
    }


    @Override
    public void bind(ItemRegionBinding binding, int position) {
        binding.tvTitle.setText(region.name);
        // Integer division drops the last two digits: id 1203 shows 12, and any id below 100 shows
        // 0.
        binding.tvRegionNumber.setText(region.id / 100 + "");
    }

    @Override
    public int getLayout() {
        return R.layout.item_region;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount / columnsCount;
    }

    public Region getRegion() {
        return region;
    }
}
