/*
 * Wraps the item_home_options root with no child view fields; all rebinding state lives in the
 * implementation.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_home_options layout.
 */
public abstract class ItemHomeOptionsBinding extends ViewDataBinding {
  protected ItemHomeOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
