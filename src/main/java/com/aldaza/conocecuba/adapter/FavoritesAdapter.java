/*
 * Lists the user's favorite places in a RecyclerView and lets the user open or remove each one.
 * The constructor copies id, name and logo out of a cursor into PlaceInfo objects and closes the
 * cursor, so the list then lives only in memory. Each row's holder routes clicks on the name, the
 * logo and the delete button to one adapter listener, which tells them apart by view id. Delete
 * asks for confirmation in a Snackbar, removes the place from the internal database for the
 * current region, then drops the row; any other click opens PlaceDetailActivity for the place.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.activity.PlaceDetailActivity;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * Filled once in the constructor; after that it only shrinks, through the confirmed delete
     * path.
     */
    private ArrayList<PlaceInfo> placesInfo;

    private Context mContext;

    public FavoritesAdapter(Context context, Cursor c) {
        mContext = context;
        // Column order is fixed: 0 is the id, 1 the name, 2 the logo number. The cursor is closed
        // here, so the caller must not use it afterwards.
        placesInfo = new ArrayList<>(c.getCount());

        while(c.moveToNext()) {
            PlaceInfo placeInfo = new PlaceInfo();
            placeInfo.id = c.getInt(0);
            placeInfo.name = c.getString(1);
            placeInfo.logo = c.getInt(2);
            placesInfo.add(placeInfo);
        }

        c.close();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.setOnItemClickListener(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row on its way out of the list has no position.
                if (position == RecyclerView.NO_POSITION)
                    return;

                if(view.getId() == R.id.ib_delete) {
                    // The place is taken now, as the rows may move before the user confirms.
                    final PlaceInfo placeInfo = placesInfo.get(position);
                    Snackbar.make(view, R.string.confirm_delete, Snackbar.LENGTH_SHORT)
                            .setAction(R.string.bt_yes, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        ConoceCubaApp.getApp().getInternalDB().
                                                removePlaceFromFavorite(placeInfo.id,
                                                        ConoceCubaApp.getApp().getAppRegion());
                                        // The database call comes first, so if it throws, the row
                                        // stays in the list and on screen. indexOf finds where the
                                        // kept place sits now, since earlier deletes may have
                                        // shifted it.
                                        int index = placesInfo.indexOf(placeInfo);
                                        placesInfo.remove(index);
                                        notifyItemRemoved(index);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                } else
                    try {
                        Intent intent = new Intent(mContext, PlaceDetailActivity.class);
                        // The place id travels to the detail screen under the "pid" key.
                        intent.putExtra("pid", placesInfo.get(position).id);
                        mContext.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvPlaceName.setText(placesInfo.get(position).name);
        // The logo URI is CONTENT_PLACE_LOGO followed by the app region and the logo number as two
        // encoded path segments; for region 2 and logo 15 it ends in /2/15.
        Uri imageUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO,
                Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion())));
        imageUri = Uri.withAppendedPath(imageUri, Uri.encode(String.valueOf(placesInfo.get(position).logo)));
        // Tagging the request with MapActivity.IMAGE_PLACE groups it with other place images, so
        // Picasso can pause or cancel them together; the placeholder shows until the logo loads.
        Picasso.with(ConoceCubaApp.getApp()).load(imageUri).tag(MapActivity.IMAGE_PLACE)
                .placeholder(R.drawable.ic_no_logo).into(holder.ivLogo);
    }

    @Override
    public int getItemCount() {
        return placesInfo.size();
    }

    /**
     * Holds the three clickable views of a favorite row and forwards their clicks, with the row's
     * position, to whatever listener the adapter set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FontTextView tvPlaceName;
        public ImageView ivLogo;
        public ImageButton ibDelete;
        /**
         * Each holder keeps the listener of the adapter that made it.
         */
        private OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public ViewHolder(View v) {
            super(v);
            tvPlaceName = (FontTextView) v.findViewById(R.id.tv_place_name);
            ivLogo = (ImageView) v.findViewById(R.id.iv_place_icon);
            ibDelete = (ImageButton) v.findViewById(R.id.ib_delete);

            // One listener serves all three views, and the clicked view is passed on so the
            // adapter can tell delete from open by its id; getLayoutPosition gives the row's place
            // as currently laid out.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewHolder.this.listener != null) {
                        ViewHolder.this.listener.onItemClick(v, getLayoutPosition());
                    }
                }
            };
            tvPlaceName.setOnClickListener(listener);
            ivLogo.setOnClickListener(listener);
            ibDelete.setOnClickListener(listener);
        }
    }

}
