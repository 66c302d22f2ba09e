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
 * Binding for the item_home_region layout.
 */
public abstract class ItemHomeRegionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArticles;

  @NonNull
  public final ImageView ivEvents;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivOffers;

  @NonNull
  public final TextView tvLabelArticles;

  @NonNull
  public final TextView tvLabelArticlesCount;

  @NonNull
  public final TextView tvLabelEvents;

  @NonNull
  public final TextView tvLabelEventsCount;

  @NonNull
  public final TextView tvLabelNews;

  @NonNull
  public final TextView tvLabelNewsCount;

  @NonNull
  public final TextView tvLabelOffers;

  @NonNull
  public final TextView tvLabelOffersCount;

  protected ItemHomeRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArticles,
      ImageView ivEvents,
      ImageView ivNews,
      ImageView ivOffers,
      TextView tvLabelArticles,
      TextView tvLabelArticlesCount,
      TextView tvLabelEvents,
      TextView tvLabelEventsCount,
      TextView tvLabelNews,
      TextView tvLabelNewsCount,
      TextView tvLabelOffers,
      TextView tvLabelOffersCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticles = ivArticles;
    this.ivEvents = ivEvents;
    this.ivNews = ivNews;
    this.ivOffers = ivOffers;
    this.tvLabelArticles = tvLabelArticles;
    this.tvLabelArticlesCount = tvLabelArticlesCount;
    this.tvLabelEvents = tvLabelEvents;
    this.tvLabelEventsCount = tvLabelEventsCount;
    this.tvLabelNews = tvLabelNews;
    this.tvLabelNewsCount = tvLabelNewsCount;
    this.tvLabelOffers = tvLabelOffers;
    this.tvLabelOffersCount = tvLabelOffersCount;
  }

  @NonNull
  public static ItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRegionBinding>inflateInternal(inflater, R.layout.item_home_region, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRegionBinding>inflateInternal(inflater, R.layout.item_home_region, null, false, component);
  }

  public static ItemHomeRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRegionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeRegionBinding)bind(component, view, R.layout.item_home_region);
  }
}
