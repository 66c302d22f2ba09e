/*
 * Binds one discount card row in a RecyclerView. The constructor looks up the card image view and
 * the two text views once, and bind fills them for a given card id, name and percent text. The
 * image is loaded asynchronously by Picasso from a content URI built from the card id, while both
 * texts are set right away.
 */
package com.aldaza.conocecuba.holder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.squareup.picasso.Picasso;

public class DiscountCardViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivCard;
    private TextView tvName, tvPercent;

    public DiscountCardViewHolder(View itemView) {
        super(itemView);
        ivCard = itemView.findViewById(R.id.ivCard);
        tvName = itemView.findViewById(R.id.tvName);
        tvPercent = itemView.findViewById(R.id.tvPercent);
    }

    public void bind(int id, String name, String percent){
        // The id becomes one encoded path segment appended to the discount card content URI, so id
        // 7 adds the segment 7 to PlaceImagesTable.CONTENT_DISCOUNT_CARD.
        Uri cardUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_DISCOUNT_CARD, Uri.encode(String.valueOf(id)));

        // No placeholder drawable is set while the load runs, and Picasso loads the image into
        // ivCard once it is ready rather than during this call.
        Picasso.with(ConoceCubaApp.getApp()).load(cardUri).noPlaceholder().into(ivCard);
        tvName.setText(name);
        tvPercent.setText(percent);
    }
}
