/*
 * Maps the item_home_region tree into thirteen slots: the root plus the twelve views in
 * sViewsWithIds. Slots 1 to 12 go to the parent fields. One dirty bit, guarded by the instance
 * lock, tracks whether a rebind is due; executeBindings clears it and writes nothing to the views.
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
public class ItemHomeRegionBindingImpl extends ItemHomeRegionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this id list. For example, R.id.tv_label_articles_count maps to 6, and the
        // constructor casts slot 6 to a TextView and passes it as tvLabelArticlesCount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_articles, 1);
        sViewsWithIds.put(R.id.iv_events, 2);
        sViewsWithIds.put(R.id.iv_news, 3);
        sViewsWithIds.put(R.id.iv_offers, 4);
        sViewsWithIds.put(R.id.tv_label_articles, 5);
        sViewsWithIds.put(R.id.tv_label_articles_count, 6);
        sViewsWithIds.put(R.id.tv_label_events, 7);
        sViewsWithIds.put(R.id.tv_label_events_count, 8);
        sViewsWithIds.put(R.id.tv_label_news, 9);
        sViewsWithIds.put(R.id.tv_label_news_count, 10);
        sViewsWithIds.put(R.id.tv_label_offers, 11);
        sViewsWithIds.put(R.id.tv_label_offers_count, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ItemHomeRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must equal the largest slot number plus one. With slots up to 12, an array of size 12
        // would have no index 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemHomeRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are image views and slots 5 to 12 are text views. If a layout change puts
        // another widget type under one of these ids, the cast here throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, after the root's own tag is cleared, so the binding can
        // be recovered from the view.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Returns false for every field change, since no observable is registered (field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
