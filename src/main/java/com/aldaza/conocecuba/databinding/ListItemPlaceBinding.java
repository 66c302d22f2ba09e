package com.aldaza.conocecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.CornerTextImageView;

/**
 * Binding for the list_item_place layout.
 */
public abstract class ListItemPlaceBinding extends ViewDataBinding {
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

  @NonNull
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPlaceBinding>inflateInternal(inflater, R.layout.list_item_place, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemPlaceBinding>inflateInternal(inflater, R.layout.list_item_place, null, false, component);
  }

  public static ListItemPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPlaceBinding)bind(component, view, R.layout.list_item_place);
  }
}
