/*
 * Bare RecyclerView view holder that keeps the given row view and adds no binding or fields of its
 * own.
 */
package com.aldaza.conocecuba.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
