/*
 * Binds the list_item_category_header tree through an eight-slot array. Slot 0 is the root, and
 * slots 1 to 7 come from the id map and feed the parent's fields in order. After tagging the root,
 * the constructor sets the single dirty bit and requests a rebind; executeBindings only clears
 * that bit.
 */
package com.aldaza.conocecuba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;

/**
 * The layout declares no variables or observable fields, so this binding only holds view
 * references.
 */
public class ListItemCategoryHeaderBindingImpl extends ListItemCategoryHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot its field takes in the constructor. For instance,
        // list_item_parent_title maps to 5 and becomes listItemParentTitle.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.list_item_parent_subttitle, 2);
        sViewsWithIds.put(R.id.list_item_parent_subttitle2, 3);
        sViewsWithIds.put(R.id.list_item_parent_subttitle3, 4);
        sViewsWithIds.put(R.id.list_item_parent_title, 5);
        sViewsWithIds.put(R.id.v_separator1, 6);
        sViewsWithIds.put(R.id.v_separator2, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ListItemCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemCategoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 are cast only to View, so any widget type under the separator ids passes.
        // Slot 1 must be an ImageView and slots 2 to 5 TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero until executeBindings runs, because the constructor's invalidateAll left
            // bit 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock keeps a concurrent invalidateAll from being lost; a later
            // call simply sets the bit again and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
