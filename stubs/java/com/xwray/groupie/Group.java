// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

/**
 * A run of adapter items: one item, or a nested collection of groups.
 */
public interface Group {

    int getItemCount();

    Item getItem(int position);

    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
