/*
 * Callback pair that reports which parent list position was expanded or collapsed.
 */
package com.aldaza.conocecuba.listener;

public interface ParentExpandCollapseListener {


    void onParentListItemExpanded(int position);


    void onParentListItemCollapsed(int position);
}
