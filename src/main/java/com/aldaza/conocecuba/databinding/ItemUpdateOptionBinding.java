package com.aldaza.conocecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;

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

  protected ItemUpdateOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btUpdate,
      TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btUpdate = btUpdate;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemUpdateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpdateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpdateOptionBinding>inflateInternal(inflater, R.layout.item_update_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUpdateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpdateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpdateOptionBinding>inflateInternal(inflater, R.layout.item_update_option, null, false, component);
  }

  public static ItemUpdateOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpdateOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUpdateOptionBinding)bind(component, view, R.layout.item_update_option);
  }
}
