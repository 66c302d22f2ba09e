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

  @NonNull
  public static ItemHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFavoriteBinding>inflateInternal(inflater, R.layout.item_home_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFavoriteBinding>inflateInternal(inflater, R.layout.item_home_favorite, null, false, component);
  }

  public static ItemHomeFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeFavoriteBinding)bind(component, view, R.layout.item_home_favorite);
  }
}
