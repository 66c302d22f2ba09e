/*
 * Fills the home region panel with four counters (articles, offers, news and events), each with
 * its label. Clicks on every label, counter and icon go to one shared listener. The listener must
 * be set through setOnClickListener before bind runs; one set later reaches the views only on the
 * next bind.
 */
package com.aldaza.conocecuba.binding.item;

import android.view.View;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.databinding.ItemHomeRegionBinding;
import com.aldaza.conocecuba.model.HeaderAppData;
import com.aldaza.conocecuba.model.Region;
import com.xwray.groupie.databinding.BindableItem;

public class RegionOptionsItem extends BindableItem<ItemHomeRegionBinding> {

    public HeaderAppData headerAppData;
    public Region region;

    /**
     * Stays null until it is set; bind then passes null to all twelve views.
     */
    private View.OnClickListener onClickListener;

    public RegionOptionsItem(HeaderAppData headerAppData, Region region) {
        this.headerAppData = headerAppData;
        this.region = region;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(ItemHomeRegionBinding binding, int position) {
        binding.tvLabelArticles.setText(R.string.lb_articles);
        // Counts are turned into strings first, because setText with a bare int would look the
        // value up as a string resource id.
        binding.tvLabelArticlesCount.setText(String.valueOf(headerAppData.articlesCount));
        binding.tvLabelOffers.setText(R.string.lb_offers);
        binding.tvLabelOffersCount.setText(String.valueOf(headerAppData.offersCount));
        binding.tvLabelNews.setText(R.string.lb_news);
        binding.tvLabelNewsCount.setText(String.valueOf(headerAppData.newsCount));
        binding.tvLabelEvents.setText(R.string.lb_events);
        binding.tvLabelEventsCount.setText(String.valueOf(headerAppData.eventsCount));
        // The same listener serves all twelve views, so it must tell them apart by the clicked
        // view, for instance by its id.
        binding.tvLabelEventsCount.setOnClickListener(onClickListener);
        binding.tvLabelOffersCount.setOnClickListener(onClickListener);
        binding.tvLabelNewsCount.setOnClickListener(onClickListener);
        binding.tvLabelArticlesCount.setOnClickListener(onClickListener);
        binding.tvLabelEvents.setOnClickListener(onClickListener);
        binding.tvLabelOffers.setOnClickListener(onClickListener);
        binding.tvLabelNews.setOnClickListener(onClickListener);
        binding.tvLabelArticles.setOnClickListener(onClickListener);
        binding.ivEvents.setOnClickListener(onClickListener);
        binding.ivOffers.setOnClickListener(onClickListener);
        binding.ivNews.setOnClickListener(onClickListener);
        binding.ivArticles.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayout() {
        return R.layout.item_home_region;
    }
}
