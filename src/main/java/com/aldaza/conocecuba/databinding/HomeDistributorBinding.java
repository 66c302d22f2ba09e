/*
 * Abstract holder for the three views of a place row: the icon, the category text and the name
 * text. The implementing class passes them in already looked up, and they are kept in final public
 * fields.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home_distributor layout.
 */
public abstract class HomeDistributorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaceIcon;

  @NonNull
  public final TextView tvPlaceCategory;

  @NonNull
  public final TextView tvPlaceName;

  /**
   * The views arrive in the same order as the fields; _localFieldCount goes straight to the
   * superclass.
   */
  protected HomeDistributorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaceIcon,
      TextView tvPlaceCategory,
      TextView tvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaceIcon = ivPlaceIcon;
    this.tvPlaceCategory = tvPlaceCategory;
    this.tvPlaceName = tvPlaceName;
  }
}
