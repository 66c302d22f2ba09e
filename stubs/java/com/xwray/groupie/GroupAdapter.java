// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups, flattened into items; an item's layout is its view type.
 */
public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int spanCount = 1;
    private Item lastItemForViewTypeLookup;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            try {
                return getItem(position).getSpanSize(spanCount, position);
            } catch (IndexOutOfBoundsException e) {
                return spanCount;
            }
        }
    };

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void add(Group group) {
        add(groups.size(), group);
    }

    public void add(int index, Group group) {
        int start = 0;
        for (int i = 0; i < index; i++)
            start += groups.get(i).getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(index, group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void remove(Group group) {
        int start = positionOf(group);
        if (start < 0)
            return;
        groups.remove(group);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    /**
     * Replaces all groups and redraws the whole list; groupie's update diffs the old and new items
     * with DiffUtil and sends only the changes.
     */
    public void update(Collection<? extends Group> newGroups) {
        for (Group group : groups)
            group.unregisterGroupDataObserver(this);
        groups.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
            groups.add(group);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups)
            group.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        int previous = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < previous + size)
                return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " of " + getItemCount());
    }

    private int positionOf(Group child) {
        int previous = 0;
        for (Group group : groups) {
            if (group == child)
                return previous;
            previous += group.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups)
            count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewTypeLookup = getItem(position);
        return lastItemForViewTypeLookup.getLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getLayout() == viewType
                ? lastItemForViewTypeLookup : itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    private Item itemForViewType(int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == viewType)
                return item;
        }
        throw new IllegalStateException("No item with layout " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        getItem(position).bind(holder, position, onItemClickListener);
    }

    @Override
    public void onChanged(Group group) {
        // Any change in a group redraws every row here; groupie notifies only that group's range
        // of positions.
        notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        int start = positionOf(group);
        if (start >= 0)
            notifyItemRangeChanged(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = positionOf(group);
        if (start >= 0)
            notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = positionOf(group);
        if (start >= 0)
            notifyItemRangeRemoved(start + positionStart, itemCount);
    }
}
