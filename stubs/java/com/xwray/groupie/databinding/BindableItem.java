// Stand-in for the groupie-databinding library (com.xwray.groupie.databinding, 2.x API), which no registry here
// serves: the members the app calls, written from those calls.
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Item;

/**
 * An item bound through the data binding of its layout.
 */
public abstract class BindableItem<T extends ViewDataBinding> extends Item<ViewHolder<T>> {

    @Override
    public ViewHolder<T> createViewHolder(View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        return new ViewHolder<>(binding);
    }

    @Override
    public void bind(ViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }

    public abstract void bind(T viewBinding, int position);
}
