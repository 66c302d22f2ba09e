/*
 * Gives typed access to the icon, the title text and a plain View inside the list_item_state
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * Every bind overload wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). ListItemStateBindingImpl fills the three
 * fields from the inflated views.
 */
package com.aldaza.conocecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;

public abstract class ListItemStateBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it keeps referring to the same image view for
   * the binding's life.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView listItemParentTitle;

  @NonNull
  public final View view;

  /**
   * The three views arrive already looked up, so this only stores them.
   */
  protected ListItemStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, FontTextView listItemParentTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.listItemParentTitle = listItemParentTitle;
    this.view = view;
  }

  @NonNull
  public static ListItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ListItemStateBinding>inflateInternal(inflater, R.layout.list_item_state, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row gets no parent layout params and stays detached.
    return ViewDataBinding.<ListItemStateBinding>inflateInternal(inflater, R.layout.list_item_state, null, false, component);
  }

  public static ListItemStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the list_item_state layout id, then narrows it to this
    // type.
    return (ListItemStateBinding)bind(component, view, R.layout.list_item_state);
  }
}
