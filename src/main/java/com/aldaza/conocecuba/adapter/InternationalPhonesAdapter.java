/*
 * Shows the rows of an open cursor of phone codes in a RecyclerView, each with a city, a phone
 * number and a flag image from the app assets. The cursor is never copied: every bind moves it to
 * the row's position and reads columns from it, and its count is the row count. Clicks on a row
 * reach the listener given to the constructor, which onCreateViewHolder installs through the
 * holders.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;
import com.squareup.picasso.Picasso;

public class InternationalPhonesAdapter extends RecyclerView.Adapter<InternationalPhonesAdapter.ViewHolder> {

    /**
     * Read on every bind, so it must stay open for as long as the list is shown.
     */
    private Cursor mCursor;

    private Context mContext;

    private InternationalPhonesAdapter.ViewHolder.OnItemClickListener onItemClickListener;

    public InternationalPhonesAdapter(Context context, Cursor c, InternationalPhonesAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        mCursor = c;
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_phone_code, parent, false);
        InternationalPhonesAdapter.ViewHolder vh = new InternationalPhonesAdapter.ViewHolder(v);
        vh.setOnItemClickListener(onItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mCursor.moveToPosition(position);
        holder.tvCity.setText(mCursor.getString(1));
        holder.tvPhoneNumber.setText(mCursor.getString(3));
        Picasso.with(mContext).load("file:///android_asset/flags/"+ mCursor.getString(2).toLowerCase() +".png")
                .placeholder(R.drawable.ic_no_logo).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FontTextView tvCity;
        public FontTextView tvPhoneNumber;
        public ImageView ivIcon;
        /**
         * The field is static, so all holders share one listener, and each setOnItemClickListener
         * call replaces it for every holder at once; the last adapter to create a holder decides
         * where every row's clicks go.
         */
        private static InternationalPhonesAdapter.ViewHolder.OnItemClickListener listener;

        public void setOnItemClickListener(InternationalPhonesAdapter.ViewHolder.OnItemClickListener listener) {
            InternationalPhonesAdapter.ViewHolder.listener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public ViewHolder(View v) {
            super(v);

            tvCity = (FontTextView) v.findViewById(R.id.list_item_child_title);
            tvPhoneNumber = (FontTextView) v.findViewById(R.id.list_item_child_subttitle);
            ivIcon = (ImageView) v.findViewById(R.id.iv_icon);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

}
