/*
 * Exposes the item_region number and title text views as final fields, filled once by the
 * implementation from its mapped view array.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_region layout.
 */
public abstract class ItemRegionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRegionNumber;

  @NonNull
  public final TextView tvTitle;

  protected ItemRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRegionNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRegionNumber = tvRegionNumber;
    this.tvTitle = tvTitle;
  }
}
