/*
 * Exposes the item_home_favorite icon and name views as final fields; the implementation casts
 * them out of the mapped view array once, in its constructor, so they never change afterwards.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_home_favorite layout.
 */
public abstract class ItemHomeFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaceIcon;

  @NonNull
  public final TextView tvPlaceName;

  protected ItemHomeFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaceIcon,
      TextView tvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaceIcon = ivPlaceIcon;
    this.tvPlaceName = tvPlaceName;
  }
}
