/*
 * Callback for a click on a child row, identified only by its child position.
 */
package com.aldaza.conocecuba.listener;

public interface ChildClickListener {

    void onChildClick(int childPosition);
}
