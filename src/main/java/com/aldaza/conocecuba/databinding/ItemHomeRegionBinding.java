/*
 * Exposes the item_home_region layout's four image views and eight text views as final fields. The
 * constructor sets each field once, from views the implementation has already mapped and cast.
 */
package com.aldaza.conocecuba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

  /**
   * Each label text view has a matching text view with the Count suffix, and the two sit side by
   * side in field order.
   */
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

  /**
   * Parameters must stay in this alphabetical order because the implementation passes bindings[1]
   * through bindings[12] by position. Swapping two TextView arguments still compiles but puts each
   * view in the other's field.
   */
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
}
