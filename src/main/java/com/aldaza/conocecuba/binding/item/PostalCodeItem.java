/*
 * Shows one state name and its postal code as the title and subtitle of a list row, and marks the
 * item with an inset_type of inset in its extras.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ListItemPostalCodeBinding;
import com.xwray.groupie.databinding.BindableItem;

public class PostalCodeItem extends BindableItem<ListItemPostalCodeBinding> {

    private String stateName;
    private String code;

    public PostalCodeItem(String stateName, String code) {
        this.stateName = stateName;
        this.code = code;
        getExtras().put("inset_type", "inset");
    }

    @Override
    public void bind(ListItemPostalCodeBinding binding, int position) {
        binding.listItemChildTitle.setText(stateName);
        // The code is shown as given, and a null code leaves the subtitle empty.
        binding.listItemChildSubttitle.setText(code);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_postal_code;
    }
}
