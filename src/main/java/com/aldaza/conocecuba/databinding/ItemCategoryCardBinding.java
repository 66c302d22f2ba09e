/*
 * Abstract holder for a category card's image view and name text view. The implementing class
 * passes them in already looked up, in the order the constructor takes them.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_category_card layout.
 */
public abstract class ItemCategoryCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategoryImage;

  @NonNull
  public final TextView tvCategoryName;

  protected ItemCategoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategoryImage,
      TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryImage = ivCategoryImage;
    this.tvCategoryName = tvCategoryName;
  }
}
