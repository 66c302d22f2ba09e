/*
 * Shows a row of pictures whose locations are given as URI strings, and loads each one with
 * Picasso behind a placeholder. Taps on a picture report its adapter position to the listener set
 * through setOnItemClickListener.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.squareup.picasso.Picasso;

public class PicturePreviewAdapter extends RecyclerView.Adapter<PicturePreviewAdapter.ViewHolder> {

    String[] resources;
    LayoutInflater inflater;
    Context mContext;
    OnItemClickListener onClickListener;

    public PicturePreviewAdapter(Context context, String[] resources) {
        this.mContext = context;
        // The array is used as given; its length is the item count.
        this.resources = resources;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.lyt_picture_preview, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each entry must be a URI string. The image loads through the application context, not
        // the context passed to the constructor.
        Uri photoUri = Uri.parse(resources[position]);

        Picasso.with(ConoceCubaApp.getApp()).load(photoUri).placeholder(R.drawable.ic_no_logo).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return resources.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_preview);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no null check here, so a listener must be set before any picture can be
            // tapped.
            onClickListener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
