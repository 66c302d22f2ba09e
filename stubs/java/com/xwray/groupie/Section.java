// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A header followed by child groups. Set to hide when empty, the header is not shown while there are no children
 * to show.
 */
public class Section extends NestedGroup {

    private Group header;
    private final List<Group> children = new ArrayList<>();
    private boolean hideWhenEmpty;

    public Section() {
    }

    public Section(Group header) {
        setHeader(header);
    }

    public void setHeader(Group header) {
        if (this.header != null)
            this.header.unregisterGroupDataObserver(this);
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyChanged();
    }

    public void setHideWhenEmpty(boolean hideWhenEmpty) {
        this.hideWhenEmpty = hideWhenEmpty;
        notifyChanged();
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void update(Collection<? extends Group> groups) {
        for (Group group : children)
            group.unregisterGroupDataObserver(this);
        children.clear();
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
        }
        notifyChanged();
    }

    @Override
    protected List<Group> getVisibleGroups() {
        List<Group> visible = new ArrayList<>();
        int childItems = 0;
        for (Group group : children)
            childItems += group.getItemCount();
        if (header != null && !(hideWhenEmpty && childItems == 0))
            visible.add(header);
        visible.addAll(children);
        return visible;
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        // A child's new items may bring the hidden header back.
        notifyChanged();
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyChanged();
    }
}
