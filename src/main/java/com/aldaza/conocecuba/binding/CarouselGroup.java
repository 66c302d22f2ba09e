/*
 * Shows a RecyclerView adapter as either one carousel row or nothing, depending on whether the
 * adapter has items. The constructor wraps the adapter in a CarouselItem and records whether it
 * starts empty. An adapter observer then calls refreshEmpty on each change, insert and remove.
 * That method tells the registered group observer to insert or remove the single row only when
 * emptiness flips. getItemCount, getItem and getPosition all read the same isEmpty flag, so they
 * agree with what was last reported.
 */
package com.aldaza.conocecuba.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.binding.item.CarouselItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

/**
 * One horizontal carousel row over its own adapter. It counts no items while that adapter is empty, so a
 * section set to hide when empty hides its header with it.
 */
public class CarouselGroup implements Group {

    private final CarouselItem carouselItem;
    private final GroupAdapter adapter;
    /**
     * Only one observer is held at a time; registering a second one replaces the first.
     */
    private GroupDataObserver groupDataObserver;
    /**
     * Cached emptiness that refreshEmpty compares against, so notifications fire only on a flip:
     * going from 3 items to 5 stays silent, but going from 1 to 0 removes the row.
     */
    private boolean isEmpty;

    public CarouselGroup(RecyclerView.ItemDecoration itemDecoration, GroupAdapter adapter) {
        this.adapter = adapter;
        carouselItem = new CarouselItem(itemDecoration, adapter);
        // Seeded before the adapter observer is attached, so the first refreshEmpty compares
        // against the real starting count.
        isEmpty = adapter.getItemCount() == 0;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshEmpty();
            }
        });
    }

    /**
     * The flag is updated before notifying, so a parent that calls back getItemCount during the
     * notification already sees the new count of 0 or 1.
     */
    private void refreshEmpty() {
        boolean empty = adapter.getItemCount() == 0;
        if (empty == isEmpty)
            return;
        isEmpty = empty;
        // With no observer registered the flag still changes, so a parent that registers later
        // reads the current count directly.
        if (groupDataObserver != null) {
            if (empty)
                groupDataObserver.onItemRangeRemoved(this, 0, 1);
            else
                groupDataObserver.onItemRangeInserted(this, 0, 1);
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty ? 0 : 1;
    }

    @Override
    public Item getItem(int position) {
        // Only position 0 exists, and only while the adapter has items; an empty carousel throws
        // for every position.
        if (isEmpty || position != 0)
            throw new IndexOutOfBoundsException("Carousel has " + getItemCount() + " items, asked for " + position);
        return carouselItem;
    }

    @Override
    public int getPosition(@NonNull Item item) {
        // Matches the one wrapped item by identity; any other item, or any item while empty, gives
        // -1.
        return !isEmpty && item == carouselItem ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        this.groupDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        this.groupDataObserver = null;
    }
}
