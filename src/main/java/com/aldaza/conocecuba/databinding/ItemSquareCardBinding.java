/*
 * Stands for the item_square_card root binding; it declares no view fields, leaving the dirty-flag
 * logic to its implementation.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_square_card layout.
 */
public abstract class ItemSquareCardBinding extends ViewDataBinding {
  protected ItemSquareCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
