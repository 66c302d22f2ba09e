/*
 * Expandable header for a subcategory that shows its name, a count of places, and optional counts
 * of new and updated places. A click on the icon or the whole row toggles the group and animates
 * the icon. On the first click it asks a listener to load the children for the subcategory id.
 */
package com.aldaza.conocecuba.binding.item;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.NonNull;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ListItemCategoryHeaderBinding;
import com.aldaza.conocecuba.model.SubCategoryInfo;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.databinding.BindableItem;

public class ExpCategoryHeaderItem extends BindableItem<ListItemCategoryHeaderBinding>
        implements ExpandableItem {
    /**
     * Set by the framework through setExpandableGroup, which must run before bind because bind
     * reads its expanded state.
     */
    private ExpandableGroup expandableGroup;
    private OnExpandListener onExpandListener;
    /**
     * Kept on the item, not the view, so the load request is made at most once for this item
     * however often it is rebound.
     */
    private boolean alreadyLoaded;
    private SubCategoryInfo subCategoryInfo;

    public ExpCategoryHeaderItem(SubCategoryInfo subCategoryInfo) {
        this.subCategoryInfo = subCategoryInfo;
    }

    @Override
    public void bind(@NonNull ListItemCategoryHeaderBinding viewBinding, int position) {
        viewBinding.listItemParentTitle.setText(subCategoryInfo.name);
        // The quantity is passed twice: once to pick the plural form and once to fill the number
        // into the text.
        viewBinding.listItemParentSubttitle.setText(ConoceCubaApp.getApp().getResources().getQuantityString(R.plurals.lb_places_quantity, subCategoryInfo.quantity, subCategoryInfo.quantity));
        // A count of zero or less hides both the text and its separator. Setting GONE in the else
        // branches keeps a reused view from showing a line left over from an earlier row.
        if (subCategoryInfo.news > 0) {
            viewBinding.listItemParentSubttitle2.setText(ConoceCubaApp.getApp().getResources().getQuantityString(R.plurals.numberPlacesNew, subCategoryInfo.news, subCategoryInfo.news));
            viewBinding.listItemParentSubttitle2.setVisibility(View.VISIBLE);
            viewBinding.vSeparator1.setVisibility(View.VISIBLE);
        } else {
            viewBinding.listItemParentSubttitle2.setVisibility(View.GONE);
            viewBinding.vSeparator1.setVisibility(View.GONE);
        }
        // Updated places follow the same rule: shown with their separator only when the count is
        // above zero.
        if (subCategoryInfo.updated > 0) {
            viewBinding.listItemParentSubttitle3.setText(ConoceCubaApp.getApp().getResources().getQuantityString(R.plurals.numberPlacesUpdated, subCategoryInfo.updated, subCategoryInfo.updated));
            viewBinding.listItemParentSubttitle3.setVisibility(View.VISIBLE);
            viewBinding.vSeparator2.setVisibility(View.VISIBLE);
        } else {
            viewBinding.listItemParentSubttitle3.setVisibility(View.GONE);
            viewBinding.vSeparator2.setVisibility(View.GONE);
        }

        viewBinding.icon.setVisibility(View.VISIBLE);
        // Static drawables here show the current state on rebind without replaying the animation.
        viewBinding.icon.setImageResource(expandableGroup.isExpanded()
                ? R.drawable.collapse : R.drawable.expand);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is toggled first so that bindIcon reads the new state and picks the
                // matching animation.
                expandableGroup.onToggleExpanded();
                bindIcon(viewBinding);
                // Fires on the first click whichever way it toggles. Later clicks only expand or
                // collapse.
                if (onExpandListener != null && !alreadyLoaded) {
                    onExpandListener.onExpand(expandableGroup, subCategoryInfo.id);
                    alreadyLoaded = true;
                }
            }
        };
        viewBinding.icon.setOnClickListener(clickListener);
        // The whole row is clickable, so a tap anywhere on the header toggles it, not just a tap
        // on the icon.
        viewBinding.getRoot().setOnClickListener(clickListener);
    }

    /**
     * Both animated drawables must implement Animatable for this cast to work. start() plays the
     * animation once.
     */
    private void bindIcon(ListItemCategoryHeaderBinding viewBinding) {
        viewBinding.icon.setVisibility(View.VISIBLE);
        viewBinding.icon.setImageResource(expandableGroup.isExpanded() ? R.drawable.collapse_animated : R.drawable.expand_animated);
        ((Animatable) viewBinding.icon.getDrawable()).start();
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        expandableGroup = onToggleListener;
    }

    public void setOnExpandListener(OnExpandListener onToggleListener) {
        onExpandListener = onToggleListener;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableGroup group, int id);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_category_header;
    }
}
