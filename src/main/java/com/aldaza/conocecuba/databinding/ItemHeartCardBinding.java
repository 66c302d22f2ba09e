/*
 * Holds the item_heart_card root binding with no child view fields; the implementation subclass
 * supplies all dirty-flag and rebind behavior.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_heart_card layout.
 */
public abstract class ItemHeartCardBinding extends ViewDataBinding {
  protected ItemHeartCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
