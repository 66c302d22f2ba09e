/*
 * Reorders a flat list of bindable items so that a two-column grid, filled row by row, shows the
 * first half of the list down the left column and the second half down the right. The order is
 * fixed once in the constructor and served by position from then on.
 */
package com.aldaza.conocecuba.binding;

import androidx.annotation.NonNull;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;
import com.xwray.groupie.databinding.BindableItem;

import java.util.ArrayList;
import java.util.List;

public class ColumnGroup implements Group {

    private List<BindableItem> items = new ArrayList<>();

    public ColumnGroup(List<? extends BindableItem> items) {
        // Even indexes take from the front half and odd indexes from the back half. For five items
        // A to E: i=1 gives 0 + 2 + 1 = 3 (D), and i=3 gives 1 + 2 + 1 = 4 (E). The result is A D
        // B E C, with the extra item on the left.
        for (int i = 0; i < items.size(); i++) {
            int position;
            if (i % 2 == 0) {
                // left column : position in list = index / 2
                position = i / 2;
            } else {
                // right column : taken from the second half of the list
                position = (i -1) / 2 + (int) (items.size() / 2f);
                // With an odd count the left column holds one more item, so the right column
                // starts one place later.
                if (items.size() % 2 == 1) position++;
            }
            this.items.add(items.get(position));
        }
    }

    @Override
    public BindableItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
    }
}
