/*
 * Abstract holder for the carousel layout's RecyclerView, kept in a final public field that the
 * implementing class fills once at construction.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the item_carousel layout.
 */
public abstract class ItemCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ItemCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
