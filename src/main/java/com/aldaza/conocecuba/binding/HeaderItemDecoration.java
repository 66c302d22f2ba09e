/*
 * Header decoration preset that passes the item_header layout to the shared base along with the
 * given top and bottom values.
 */
package com.aldaza.conocecuba.binding;

import com.aldaza.conocecuba.R;

public class HeaderItemDecoration extends com.aldaza.conocecuba.decoration.HeaderItemDecoration {
    public HeaderItemDecoration(int top, int bottom) {
        super(top, bottom, R.layout.item_header);
    }
}
