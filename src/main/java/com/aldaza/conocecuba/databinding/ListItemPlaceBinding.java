/*
 * Exposes the list_item_place layout's place image and three text views as final fields, assigned
 * once in the constructor from views the implementation supplies.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.components.CornerTextImageView;

/**
 * Binding for the list_item_place layout.
 */
public abstract class ListItemPlaceBinding extends ViewDataBinding {
  /**
   * Declared as the project's CornerTextImageView, so the view mapped to this field must be that
   * class or a subclass for the implementation's cast to succeed.
   */
  @NonNull
  public final CornerTextImageView ivPlaceImage;

  @NonNull
  public final TextView listItemChildKeyword;

  @NonNull
  public final TextView listItemChildSubttitle;

  @NonNull
  public final TextView listItemChildTitle;

  protected ListItemPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerTextImageView ivPlaceImage,
      TextView listItemChildKeyword,
      TextView listItemChildSubttitle,
      TextView listItemChildTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaceImage = ivPlaceImage;
    this.listItemChildKeyword = listItemChildKeyword;
    this.listItemChildSubttitle = listItemChildSubttitle;
    this.listItemChildTitle = listItemChildTitle;
  }
}
