// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One row of a GroupAdapter: its layout is its view type, and it binds itself to a view holder.
 */
public abstract class Item<VH extends ViewHolder> implements Group {

    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id = ID_COUNTER.decrementAndGet();
    private final Map<String, Object> extras = new HashMap<>();
    private GroupDataObserver parentDataObserver;

    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position);

    void bind(VH viewHolder, int position, OnItemClickListener onItemClickListener) {
        viewHolder.bind(this, onItemClickListener);
        bind(viewHolder, position);
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public int getSwipeDirs() {
        return 0;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0)
            throw new IndexOutOfBoundsException("Item has one position, asked for " + position);
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = null;
    }

    public void notifyChanged() {
        if (parentDataObserver != null)
            parentDataObserver.onItemRangeChanged(this, 0, 1);
    }
}
