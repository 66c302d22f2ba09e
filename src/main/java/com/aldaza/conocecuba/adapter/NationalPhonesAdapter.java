/*
 * Binds cursor rows to a list of cities with their phone codes, and shows an image from the app's
 * assets for each row. onBindViewHolder moves the shared cursor to the row's position before
 * reading any column. Taps go to a single listener stored statically in ViewHolder, which
 * onCreateViewHolder sets again for each holder it makes.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;
import com.squareup.picasso.Picasso;

public class NationalPhonesAdapter extends RecyclerView.Adapter<NationalPhonesAdapter.ViewHolder> {

    private Cursor mCursor;
    private ViewHolder.OnItemClickListener onItemClickListener;
    private Context mContext;

    public NationalPhonesAdapter(Context context, Cursor cursor, ViewHolder.OnItemClickListener listener) {
        mCursor = cursor;
        mContext = context;
        onItemClickListener = listener;
    }

    @Override
    public NationalPhonesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_phone_code, parent, false);
        NationalPhonesAdapter.ViewHolder vh = new NationalPhonesAdapter.ViewHolder(v);
        vh.setOnItemClickListener(onItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(NationalPhonesAdapter.ViewHolder holder, int position) {
        // The one cursor serves every row, so its columns are read only after this move. Column 1
        // is the city and column 3 is the number.
        mCursor.moveToPosition(position);
        holder.tvCity.setText(mCursor.getString(1));
        holder.tvPhoneNumber.setText(mCursor.getString(3));
        // Column 2 is lowercased to name a PNG in the assets teams folder; for example, ABC gives
        // teams/abc.png.
        Picasso.with(mContext).load("file:///android_asset/teams/" + mCursor.getString(2).toLowerCase() + ".png")
                .placeholder(R.drawable.ic_no_logo).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }

    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so one listener serves every holder of every instance of this adapter, and the
         * last one set replaces the others.
         */
        private static OnItemClickListener listener;
        public FontTextView tvCity;
        public FontTextView tvPhoneNumber;
        public ImageView ivIcon;

        public void setOnItemClickListener(OnItemClickListener listener) {
            ViewHolder.listener = listener;
        }

        public ViewHolder(View v) {
            super(v);
            tvCity = (FontTextView) v.findViewById(R.id.list_item_child_title);
            tvPhoneNumber = (FontTextView) v.findViewById(R.id.list_item_child_subttitle);
            ivIcon = (ImageView) v.findViewById(R.id.iv_icon);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before any listener is set are ignored.
                    if (listener != null)
                        listener.onItemClick(view, getLayoutPosition());
                }
            });
        }

        public static interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
