/*
 * Grid card for a macro category that shows its name and an image loaded from the bundled asset
 * folder, keyed by category id. It sets its width as a share of the grid's spans and sorts by the
 * category's order field.
 */
package com.aldaza.conocecuba.binding.item;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemCategoryCardBinding;
import com.aldaza.conocecuba.model.MacroCategory;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.databinding.BindableItem;

public class CategoryCardItem extends BindableItem<ItemCategoryCardBinding>
        implements Comparable {
    public MacroCategory macroCategory;
    private int columnsCount;

    public CategoryCardItem(MacroCategory macroCategory) {
        this.macroCategory = macroCategory;
        // Defaults to three cards per row. The second constructor lets callers pick the count.
        this.columnsCount = 3;
        getExtras().put("inset_type", "inset");
    }

    public CategoryCardItem(MacroCategory macroCategory, int columnsCounts) {
        this.macroCategory = macroCategory;
        this.columnsCount = columnsCounts;
        getExtras().put("inset_type", "inset");
    }

    @Override
    public void bind(ItemCategoryCardBinding viewBinding, int position) {
        viewBinding.tvCategoryName.setText(macroCategory.name);
        // The transition name is the same asset path as the image, so a shared-element transition
        // can match this view by that path.
        ViewCompat.setTransitionName(viewBinding.ivCategoryImage, "file:///android_asset/tags/" + macroCategory.id + ".jpg");
        Picasso.with(ConoceCubaApp.getApp()).load("file:///android_asset/tags/" + macroCategory.id + ".jpg").into(viewBinding.ivCategoryImage);
    }

    @Override
    public int getLayout() {
        return R.layout.item_category_card;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // With 12 spans and 3 columns each card takes 4 spans. If spanCount does not divide
        // evenly, integer division rounds down and leaves spans unused.
        return spanCount / columnsCount;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Sorts by descending order: if this item's order is 1 and the other's is 5, the result is
        // 4, so this card sorts after the other. The cast throws if compared with any other type.
        return ((CategoryCardItem) o).macroCategory.order - macroCategory.order;
    }
}
