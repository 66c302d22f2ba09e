// Stand-in for the groupie-databinding library (com.xwray.groupie.databinding, 2.x API), which no registry here
// serves: the members the app calls, written from those calls.
package com.xwray.groupie.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * A row's view holder that keeps the row's data binding.
 */
public class ViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.ViewHolder {

    public final T binding;

    public ViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
