/*
 * Abstract holder for a card's single text view, kept in a final field that the implementing class
 * fills at construction.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_card layout.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
