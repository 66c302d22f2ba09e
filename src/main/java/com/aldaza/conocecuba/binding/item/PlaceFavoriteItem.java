/*
 * Binds a favorite place into a grid cell on the home screen. It always sets the name, and loads
 * the place logo with Picasso from the app's content provider only when the place has one. The
 * cell's width in the grid comes from the column count given at construction.
 */
package com.aldaza.conocecuba.binding.item;

import android.net.Uri;
import android.view.View;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.databinding.ItemHomeFavoriteBinding;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.databinding.BindableItem;

public class PlaceFavoriteItem extends BindableItem<ItemHomeFavoriteBinding> {
    public PlaceInfo placeInfo;

    /**
     * Columns per row; it must not be zero, because getSpanSize divides by it.
     */
    private int columnsCount;

    public PlaceFavoriteItem(PlaceInfo placeInfo, int columnsCount) {
        this.placeInfo = placeInfo;
        this.columnsCount = columnsCount;
        getExtras().put("inset_type", "inset");
    }


    @Override
    public void bind(ItemHomeFavoriteBinding binding, int position) {

        binding.tvPlaceName.setText(placeInfo.name);
        // A recycled row may come from a place without a logo.
        binding.ivPlaceIcon.setVisibility(View.VISIBLE);
        if (placeInfo.logo > 0) {
            // The logo URI is CONTENT_PLACE_LOGO, then the current app region, then the logo
            // number, each segment encoded; for region 3 and logo 57 it ends in /3/57.
            Uri uri = Uri.withAppendedPath(Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO, Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion()))), Uri.encode(String.valueOf(placeInfo.logo)));
            Picasso.with(ConoceCubaApp.getApp())
                    .load(uri)
                    .tag(MapActivity.IMAGE_PLACE)
                    .into(binding.ivPlaceIcon);
        } else {
            binding.ivPlaceIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_home_favorite;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // Integer division: 12 spans over 3 columns gives 4 spans each, and 10 over 3 gives 3,
        // leaving one span unused.
        return spanCount / columnsCount;
    }
}
