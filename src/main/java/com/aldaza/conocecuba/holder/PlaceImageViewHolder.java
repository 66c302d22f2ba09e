/*
 * Row holder for a place image list that looks up its single image view once, so the adapter can
 * set the image directly through the public field.
 */
package com.aldaza.conocecuba.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;

public class PlaceImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivImage;

    public PlaceImageViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_place_image);
    }
}
