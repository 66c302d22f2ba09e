/*
 * Exposes the item_slider layout's single image view as a final field, which the implementation
 * fills from slot 1 of its mapped views.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_slider layout.
 */
public abstract class ItemSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSliderImage;

  protected ItemSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSliderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSliderImage = ivSliderImage;
  }
}
