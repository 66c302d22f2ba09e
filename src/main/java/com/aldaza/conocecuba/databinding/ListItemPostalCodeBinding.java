/*
 * Gives typed access to the two FontTextView children of the list_item_postal_code layout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. Each bind overload
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). ListItemPostalCodeBindingImpl fills the two fields from
 * the inflated views.
 */
package com.aldaza.conocecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;

public abstract class ListItemPostalCodeBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found in the layout, and final, so it keeps
   * pointing at that view for the binding's life.
   */
  @NonNull
  public final FontTextView listItemChildSubttitle;

  @NonNull
  public final FontTextView listItemChildTitle;

  /**
   * The views arrive already looked up, so this only stores them.
   */
  protected ListItemPostalCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView listItemChildSubttitle, FontTextView listItemChildTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemChildSubttitle = listItemChildSubttitle;
    this.listItemChildTitle = listItemChildTitle;
  }

  @NonNull
  public static ListItemPostalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPostalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ListItemPostalCodeBinding>inflateInternal(inflater, R.layout.list_item_postal_code, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPostalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPostalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row gets no parent layout params and stays detached.
    return ViewDataBinding.<ListItemPostalCodeBinding>inflateInternal(inflater, R.layout.list_item_postal_code, null, false, component);
  }

  public static ListItemPostalCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPostalCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the list_item_postal_code layout id, then narrows it
    // to this type.
    return (ListItemPostalCodeBinding)bind(component, view, R.layout.list_item_postal_code);
  }
}
