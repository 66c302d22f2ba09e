/*
 * Binds one place into a list row: its name, address and keywords, a colored corner badge for a
 * new or updated place, and the logo or a no-logo drawable. The text and image views get a value
 * on every path, so a recycled row does not show the previous place's text or logo.
 */
package com.aldaza.conocecuba.binding.item;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.databinding.ListItemPlaceBinding;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.databinding.BindableItem;

public class PlaceListItem extends BindableItem<ListItemPlaceBinding> {

    public PlaceInfo placeInfo;

    public PlaceListItem(PlaceInfo placeInfo) {
        this.placeInfo = placeInfo;
    }

    @Override
    public void bind(ListItemPlaceBinding binding, int position) {
        binding.listItemChildTitle.setText(placeInfo.name);
        // New wins over updated, so a place flagged as both gets the red badge with the new-place
        // label.
        if (placeInfo.isNew) {
            binding.ivPlaceImage.setCornerBackgroundColor(Color.parseColor("#ff0000"));
            binding.ivPlaceImage.setmCornerTextColor(Color.WHITE);
            binding.ivPlaceImage.setmCornerText(ConoceCubaApp.getApp().getResources().getString(R.string.lb_initial_new));
        } else if (placeInfo.isUpdated) {
            binding.ivPlaceImage.setCornerBackgroundColor(Color.parseColor("#6bc72a"));
            binding.ivPlaceImage.setmCornerTextColor(Color.WHITE);
            binding.ivPlaceImage.setmCornerText(ConoceCubaApp.getApp().getResources().getString(R.string.lb_initial_update));
        } else {
            // Null corner text replaces any badge text left by a previous binding of this view.
            binding.ivPlaceImage.setmCornerText(null);
        }

        if (!TextUtils.isEmpty(placeInfo.address)) {
            binding.listItemChildSubttitle.setText(placeInfo.address);
        } else {
            // The subtitle is set to empty text rather than skipped, so a recycled row's old
            // address is cleared.
            binding.listItemChildSubttitle.setText("");
        }

        if (!TextUtils.isEmpty(placeInfo.keywords)) {
            binding.listItemChildKeyword.setVisibility(View.VISIBLE);
            binding.listItemChildKeyword.setText(placeInfo.keywords);
        } else {
            // The keyword view is hidden and emptied, so the row collapses when the place has no
            // keywords.
            binding.listItemChildKeyword.setVisibility(View.GONE);
            binding.listItemChildKeyword.setText("");
        }


        if (placeInfo.logo > 0) {
            // The logo URI has the same form as in the favorites cell: the logo base, then the
            // encoded region, then the encoded logo number.
            Uri uri = Uri.withAppendedPath(Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO, Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion()))), Uri.encode(String.valueOf(placeInfo.logo)));
            // The IMAGE_PLACE tag groups these loads with other place images, so they can be
            // paused or cancelled together by tag. The no-logo drawable shows until the load
            // finishes.
            Picasso.with(ConoceCubaApp.getApp())
                    .load(uri)
                    .tag(MapActivity.IMAGE_PLACE)
                    .placeholder(R.drawable.ic_no_logo)
                    .into(binding.ivPlaceImage);
        } else {
            // A load still pending for the row's last place must not land here.
            Picasso.with(ConoceCubaApp.getApp()).cancelRequest(binding.ivPlaceImage);
            binding.ivPlaceImage.setImageResource(R.drawable.ic_no_logo);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_place;
    }
}
