// Stand-in for the groupie library (com.xwray.groupie, 2.x API), which no registry here serves: the members the app
// calls, written from those calls.
package com.xwray.groupie;

/**
 * The header of an ExpandableGroup; it is handed its group so it can toggle it.
 */
public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup group);
}
