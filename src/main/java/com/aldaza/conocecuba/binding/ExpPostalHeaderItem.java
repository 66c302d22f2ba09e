/*
 * Header row for an expandable group that shows a title and an expand/collapse icon. A click on
 * either toggles the group and animates the icon. On the first click it asks a listener to load
 * the group's children for this id.
 */
package com.aldaza.conocecuba.binding;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.NonNull;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ListItemStateBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.databinding.BindableItem;

public class ExpPostalHeaderItem extends BindableItem<ListItemStateBinding>
        implements ExpandableItem {
    /**
     * Given by the framework through setExpandableGroup, which must have run before bind, because
     * bind reads its expanded state.
     */
    private ExpandableGroup expandableGroup;
    private OnExpandListener onExpandListener;

    /**
     * Kept per item, not per view, so the load request fires once for the life of this item even
     * if its view is rebound.
     */
    private boolean alreadyLoaded;
    private int id;
    private String title;

    public ExpPostalHeaderItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public void bind(@NonNull ListItemStateBinding viewBinding, int position) {
        viewBinding.listItemParentTitle.setText(title);
        viewBinding.icon.setVisibility(View.VISIBLE);
        // Uses the static drawables here so a rebind shows the current state without replaying the
        // animation.
        viewBinding.icon.setImageResource(expandableGroup.isExpanded()
                ? R.drawable.collapse : R.drawable.expand);
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableGroup.onToggleExpanded();
                bindIcon(viewBinding);
                // The listener fires on the first click whichever way it toggles. Later clicks
                // only expand or collapse.
                if (onExpandListener != null && !alreadyLoaded) {
                    onExpandListener.onExpand(expandableGroup, id);
                    alreadyLoaded = true;
                }
            }
        };
        // Both the icon and the title share one listener, so a tap on either behaves the same.
        viewBinding.icon.setOnClickListener(clickListener);
        viewBinding.listItemParentTitle.setOnClickListener(clickListener);
    }

    /**
     * Called after the toggle, so isExpanded already gives the new state. The cast requires both
     * animated drawables to implement Animatable.
     */
    private void bindIcon(ListItemStateBinding viewBinding) {
        viewBinding.icon.setVisibility(View.VISIBLE);
        viewBinding.icon.setImageResource(
                expandableGroup.isExpanded() ? R.drawable.collapse_animated
                        : R.drawable.expand_animated
        );
        ((Animatable) viewBinding.icon.getDrawable()).start();
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        this.expandableGroup = onToggleListener;
    }

    public void setOnExpandListener(OnExpandListener onToggleListener) {
        this.onExpandListener = onToggleListener;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableGroup group, int id);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_state;
    }
}
