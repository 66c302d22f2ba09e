/*
 * Abstract binding with no view fields; only the root is reachable, through the inherited getRoot.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_expandable_header layout.
 */
public abstract class ItemExpandableHeaderBinding extends ViewDataBinding {
  protected ItemExpandableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
