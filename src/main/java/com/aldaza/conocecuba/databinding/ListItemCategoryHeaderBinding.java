package com.aldaza.conocecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;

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

  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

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

  @NonNull
  public static ListItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCategoryHeaderBinding>inflateInternal(inflater, R.layout.list_item_category_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCategoryHeaderBinding>inflateInternal(inflater, R.layout.list_item_category_header, null, false, component);
  }

  public static ListItemCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemCategoryHeaderBinding)bind(component, view, R.layout.list_item_category_header);
  }
}
