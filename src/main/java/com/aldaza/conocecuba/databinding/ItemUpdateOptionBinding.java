/*
 * Exposes the item_update_option layout's update button and its title and subtitle text views as
 * final fields. The constructor sets them once, from views the implementation has already cast.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_update_option layout.
 */
public abstract class ItemUpdateOptionBinding extends ViewDataBinding {
  @NonNull
  public final Button btUpdate;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The argument order btUpdate, subtitle, title must match slots 1 to 3 in the implementation.
   */
  protected ItemUpdateOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btUpdate,
      TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btUpdate = btUpdate;
    this.subtitle = subtitle;
    this.title = title;
  }
}
