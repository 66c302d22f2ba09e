/*
 * Row that hosts a horizontal nested list. Each view holder gets the decoration and a horizontal
 * layout manager once when it is created. Each bind then attaches the one adapter given at
 * construction, so every holder of this item shows the same content.
 */
package com.aldaza.conocecuba.binding.item;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemCarouselBinding;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.databinding.BindableItem;
import com.xwray.groupie.databinding.ViewHolder;

public class CarouselItem extends BindableItem<ItemCarouselBinding> {

    private RecyclerView.ItemDecoration carouselDecoration;
    private GroupAdapter adapter;

    public CarouselItem(RecyclerView.ItemDecoration carouselDecoration, GroupAdapter adapter) {
        this.carouselDecoration = carouselDecoration;
        this.adapter = adapter;
    }

    @Override
    public ViewHolder<ItemCarouselBinding> createViewHolder(View itemView) {
        ViewHolder<ItemCarouselBinding> viewHolder = super.createViewHolder(itemView);
        RecyclerView recyclerView = viewHolder.binding.recyclerView;
        recyclerView.addItemDecoration(carouselDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return viewHolder;
    }

    @Override
    public void bind(ItemCarouselBinding viewBinding, int position) {
        // The same adapter instance is set on every bind. Any holder bound to this item shows and
        // shares that adapter's data.
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_carousel;
    }
}
