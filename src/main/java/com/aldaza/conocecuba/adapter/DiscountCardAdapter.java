/*
 * Shows a fixed array of discount cards in a RecyclerView, inflating one list_item_discount_card
 * row per card and handing the card's image, name and description to DiscountCardViewHolder.bind.
 */
package com.aldaza.conocecuba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.holder.DiscountCardViewHolder;
import com.aldaza.conocecuba.model.DiscountCard;

public class DiscountCardAdapter extends RecyclerView.Adapter<DiscountCardViewHolder> {

    /**
     * The array is kept as passed in; its length is the row count and each adapter position
     * indexes it directly.
     */
    private DiscountCard[] cards;

    public DiscountCardAdapter(DiscountCard[] cards) {
        this.cards = cards;
    }

    @NonNull
    @Override
    public DiscountCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_discount_card, parent, false);
        return new DiscountCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountCardViewHolder holder, int position) {
        holder.bind(cards[position].image, cards[position].name, cards[position].description);
    }

    @Override
    public int getItemCount() {
        return cards.length;
    }
}
