/*
 * Lists places from a PlaceInfo array; each row shows the name, the place's categories read from
 * the database, and a logo. Binding builds the logo URI from the app region and the logo id, and
 * falls back to the name when there are no categories. It also slides the row in, with a direction
 * set by whether the position grew since the last bind. Row taps go to an optional listener.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.squareup.picasso.Picasso;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {
    public static final int PARAM_PLACE = 4;
    private Context context;
    private PlaceInfo[] placesInfo;
    /**
     * The position bound last, compared with the next one to choose the animation direction.
     */
    private int previousPosition;
    private OnItemClickListener mOnItemClickListener;


    public PlaceAdapter(Context context, PlaceInfo[] placeinfo) {
        this.context = context;
        placesInfo = placeinfo;
    }

    @Override
    public int getItemCount() {
        return this.placesInfo.length;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_search_place, parent, false);
        return new PlaceViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        try {
            String placeName = placesInfo[position].name;
            String placeCategory = getCategoriesByPlace(placesInfo[position].id);
            // The place-logo content URI, followed by the encoded region and then the encoded logo
            // id; for example, region 3 and logo 17 give .../3/17.
            Uri imageUri = Uri.withAppendedPath(
                    Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO, Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion()))),
                    Uri.encode(String.valueOf(placesInfo[position].logo)));


            // With no categories the subtitle repeats the name, so it is never blank.
            if (placeCategory.equals(""))
                placeCategory = placeName;
            // findViewById may have returned null for this view, so it is checked before use.
            if (holder.tvSubTitle != null)
                holder.tvSubTitle.setText(placeCategory);
            holder.tvTitle.setText(placeName);
            // Only a positive logo id is loaded; zero or a negative id shows the placeholder
            // directly.
            if (imageUri != null && placesInfo[position].logo > 0)
                Picasso.with(ConoceCubaApp.getApp()).load(imageUri).tag(MapActivity.IMAGE_PLACE).placeholder(R.drawable.ic_no_logo).into(holder.ivIcon);
            else
                holder.ivIcon.setImageResource(R.drawable.ic_no_logo);

            // Binding 5 after 4 animates with true (downward); binding 3 after 5 animates with
            // false (upward).
            if (position > previousPosition) // We're scrolling down
                Utils.animate(holder, true);
            else // We're scrolling up
                Utils.animate(holder, false);
            previousPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Joins column 1 of each row with " - " and drops the leading separator. E.g. A and B give
     * " - A - B", which is returned as "A - B". On error, it returns what was read so far.
     */
    private String getCategoriesByPlace(int placeId) {
        String categories = "";
        try {
            Cursor cursor = DBManager.getInstance().getCategoriesByPlaceId(placeId);
            while (cursor.moveToNext()) {
                categories += " - " + cursor.getString(1);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return categories.isEmpty() ? categories : categories.substring(3);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has view type 1, and the holder passes that value as the listener's id
        // argument.
        return 1;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int id, int position);
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public TextView tvTitle;
        public TextView tvSubTitle;
        public ImageView ivIcon;
        public View parent;
        private int viewType;

        public PlaceViewHolder(View parent, int viewType) {
            super(parent);
            this.parent = parent;
            this.tvTitle = (TextView) parent.findViewById(R.id.list_item_child_title);
            this.ivIcon = (ImageView) parent.findViewById(R.id.iv_place_image);
            this.tvSubTitle = (TextView) parent.findViewById(R.id.list_item_child_subttitle);

            parent.setOnClickListener(this);

            this.viewType = viewType;
        }


        @Override
        public void onClick(View view) {
            // The id argument is the view type, not a place id, so listeners must find the place
            // from the position.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, viewType, getLayoutPosition());
        }
    }
}
