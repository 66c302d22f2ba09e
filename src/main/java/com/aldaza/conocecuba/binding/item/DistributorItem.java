/*
 * List row for a distributor that shows its name and its logo, loaded from its image URI, with a
 * fallback logo when there is none.
 */
package com.aldaza.conocecuba.binding.item;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.databinding.HomeDistributorBinding;
import com.aldaza.conocecuba.model.DistributorInfo;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.databinding.BindableItem;

public class DistributorItem  extends BindableItem<HomeDistributorBinding> {

    DistributorInfo distributorInfo;

    public DistributorItem(DistributorInfo distributorInfo) {
        this.distributorInfo = distributorInfo;
    }

    @Override
    public void bind(HomeDistributorBinding viewBinding, int position) {
        viewBinding.tvPlaceName.setText(distributorInfo.name);
        viewBinding.tvPlaceCategory.setText(distributorInfo.name);
        if (distributorInfo.imageUri != null) {
            // Loads under the shared image tag so the map screen can pause or cancel these
            // requests as a group. The fallback logo shows until the load ends.
            Picasso.with(ConoceCubaApp.getApp()).load(distributorInfo.imageUri)
                    .tag(MapActivity.IMAGE_PLACE).placeholder(R.drawable.ic_no_logo).into(viewBinding.ivPlaceIcon);
        } else {
            // With no imageUri, a reused view drops the image, or the pending load, of its last row.
            Picasso.with(ConoceCubaApp.getApp()).cancelRequest(viewBinding.ivPlaceIcon);
            viewBinding.ivPlaceIcon.setImageResource(R.drawable.ic_no_logo);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.home_distributor;
    }



}
