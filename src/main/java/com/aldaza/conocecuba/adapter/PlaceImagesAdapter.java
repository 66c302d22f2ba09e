/*
 * Shows the stored images of one place. All image ids are read once in the constructor, and each
 * image is loaded from a content URI built from the app region and the image id. Holders wrap an
 * ImageView made in code and sized from the screen width at a 3:2 ratio. The adapter handles the
 * clicks itself, using the position stored as the view's tag.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.holder.PlaceImageViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PlaceImagesAdapter extends RecyclerView.Adapter<PlaceImageViewHolder>
        implements View.OnClickListener {

    private List<Long> placeImagesIds;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private OnItemClickListener onItemClickListener;

    public PlaceImagesAdapter(long placeId) {
        Cursor cIds = null;
        try {
            cIds = DBManager.getInstance().getImagesIdsByPlaceId(placeId, 0);
            // If the query or reading fails, the catch leaves an empty list, so the adapter shows
            // no rows.
            placeImagesIds = new ArrayList<Long>(cIds.getCount());
            while (cIds.moveToNext()) {
                placeImagesIds.add(cIds.getLong(0));
            }
            cIds.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            placeImagesIds = new ArrayList<Long>(0);
        }
    }

    @Override
    public PlaceImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView iv = new ImageView(context);
        iv.setId(R.id.iv_place_image);
        imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The height is two thirds of the width; for example, 1080 pixels wide gives 720 high.
        // onBindViewHolder resizes to these values, so they must be set here before any bind.
        imageHeight = (int) Math.round(imageWidth * 0.6666666666666666);
        iv.setMaxHeight(imageHeight);
        iv.setMaxWidth(imageWidth);
        iv.setMinimumWidth(imageWidth);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(this);
        return new PlaceImageViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(PlaceImageViewHolder holder, int position) {
        ImageView iv = holder.ivImage;
        Uri uri = Uri.withAppendedPath(Uri.withAppendedPath(PlaceImagesTable.CONTENT_URI,
                String.valueOf(ConoceCubaApp.getApp().getAppRegion())),
                Uri.encode(String.valueOf(placeImagesIds.get(position))));

        Picasso.with(ConoceCubaApp.getApp()).load(uri).resize(imageWidth, imageHeight)
                .tag("pid").noPlaceholder().into(iv);
        // onClick reads this position back from the tag, and every bind rewrites it when the view
        // is reused.
        iv.setTag(position);
    }

    @Override
    public int getItemCount() {
        return placeImagesIds.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the image id from the database, not the position.
        return placeImagesIds.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
