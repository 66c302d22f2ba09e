/*
 * Exposes the list_item_category_header layout's icon, four text views and two separator views as
 * final fields. The constructor sets all of them once, from views the implementation has mapped
 * and cast.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the list_item_category_header layout.
 */
public abstract class ListItemCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView listItemParentSubttitle;

  @NonNull
  public final TextView listItemParentSubttitle2;

  @NonNull
  public final TextView listItemParentSubttitle3;

  @NonNull
  public final TextView listItemParentTitle;

  /**
   * The separators are typed as plain View, so only base View methods are reachable through them.
   */
  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  /**
   * The parameter order has to follow the implementation's slots 1 to 7, since the arguments are
   * passed by position.
   */
  protected ListItemCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView listItemParentSubttitle,
      TextView listItemParentSubttitle2,
      TextView listItemParentSubttitle3,
      TextView listItemParentTitle,
      View vSeparator1,
      View vSeparator2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.listItemParentSubttitle = listItemParentSubttitle;
    this.listItemParentSubttitle2 = listItemParentSubttitle2;
    this.listItemParentSubttitle3 = listItemParentSubttitle3;
    this.listItemParentTitle = listItemParentTitle;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
  }
}
