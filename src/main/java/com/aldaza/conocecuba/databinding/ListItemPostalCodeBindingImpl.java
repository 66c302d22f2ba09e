/*
 * Connects ListItemPostalCodeBinding to the views of one inflated row. The public constructor lets
 * mapBindings gather the root LinearLayout and the two text views into a three-slot array, and the
 * private constructor hands those slots on. A dirty-flag long, read and written under
 * synchronized(this), tracks whether a rebind is pending: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.aldaza.conocecuba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;

public class ListItemPostalCodeBindingImpl extends ListItemPostalCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 holds the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_child_title, 1);
        sViewsWithIds.put(R.id.list_item_child_subttitle, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemPostalCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemPostalCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the subtitle comes from slot 2 and the title
        // from slot 1, as put in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.aldaza.conocecuba.components.FontTextView) bindings[2]
            , (com.aldaza.conocecuba.components.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until executeBindings
        // runs.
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
        // Takes and clears the flags under the lock; nothing is written to any view here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
