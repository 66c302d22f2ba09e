// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * A header item that shows or hides the groups added after it; it starts collapsed.
 */
public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;

    public ExpandableGroup(Group expandableItem) {
        parent = expandableItem;
        parent.registerGroupDataObserver(this);
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        if (expanded)
            notifyItemRangeInserted(getItemCount() - group.getItemCount(), group.getItemCount());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onToggleExpanded() {
        int childItems = 0;
        for (Group group : children)
            childItems += group.getItemCount();
        expanded = !expanded;
        if (expanded)
            notifyItemRangeInserted(parent.getItemCount(), childItems);
        else
            notifyItemRangeRemoved(parent.getItemCount(), childItems);
    }

    @Override
    protected List<Group> getVisibleGroups() {
        List<Group> visible = new ArrayList<>();
        visible.add(parent);
        if (expanded)
            visible.addAll(children);
        return visible;
    }
}
