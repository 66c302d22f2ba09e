// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

/**
 * Told by a group when its items change; positions are within that group.
 */
public interface GroupDataObserver {

    void onChanged(Group group);

    void onItemRangeChanged(Group group, int positionStart, int itemCount);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
