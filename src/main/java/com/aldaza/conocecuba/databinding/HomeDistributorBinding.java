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
 * Binding for the home_distributor layout.
 */
public abstract class HomeDistributorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaceIcon;

  @NonNull
  public final TextView tvPlaceCategory;

  @NonNull
  public final TextView tvPlaceName;

  protected HomeDistributorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaceIcon,
      TextView tvPlaceCategory,
      TextView tvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaceIcon = ivPlaceIcon;
    this.tvPlaceCategory = tvPlaceCategory;
    this.tvPlaceName = tvPlaceName;
  }

  @NonNull
  public static HomeDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDistributorBinding>inflateInternal(inflater, R.layout.home_distributor, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDistributorBinding>inflateInternal(inflater, R.layout.home_distributor, null, false, component);
  }

  public static HomeDistributorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDistributorBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDistributorBinding)bind(component, view, R.layout.home_distributor);
  }
}
