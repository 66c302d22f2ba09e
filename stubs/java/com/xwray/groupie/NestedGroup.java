// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * A group made of child groups laid one after another; it passes their changes up with its own positions.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    protected abstract List<Group> getVisibleGroups();

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : getVisibleGroups())
            count += group.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (Group group : getVisibleGroups()) {
            int size = group.getItemCount();
            if (position < previous + size)
                return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " of " + getItemCount());
    }

    @Override
    public int getPosition(Item item) {
        int previous = 0;
        for (Group group : getVisibleGroups()) {
            int position = group.getPosition(item);
            if (position >= 0)
                return previous + position;
            previous += group.getItemCount();
        }
        return -1;
    }

    /**
     * Where the child group starts among this group's visible items, or -1 if it is not shown.
     */
    protected int getPosition(Group child) {
        int previous = 0;
        for (Group group : getVisibleGroups()) {
            if (group == child)
                return previous;
            previous += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        observers.add(groupDataObserver);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }

    @Override
    public void onChanged(Group group) {
        // A child's change reaches observers as a change of this whole group; groupie passes on
        // only the child's range, offset by the items before it.
        notifyChanged();
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        int start = getPosition(group);
        if (start >= 0)
            for (GroupDataObserver observer : new ArrayList<>(observers))
                observer.onItemRangeChanged(this, start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = getPosition(group);
        if (start >= 0)
            notifyItemRangeInserted(start + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = getPosition(group);
        if (start >= 0)
            notifyItemRangeRemoved(start + positionStart, itemCount);
    }

    protected void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers))
            observer.onChanged(this);
    }

    protected void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (GroupDataObserver observer : new ArrayList<>(observers))
            observer.onItemRangeInserted(this, positionStart, itemCount);
    }

    protected void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (GroupDataObserver observer : new ArrayList<>(observers))
            observer.onItemRangeRemoved(this, positionStart, itemCount);
    }
}
