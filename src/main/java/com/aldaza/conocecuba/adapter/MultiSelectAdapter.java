/*
 * Shows a checkable list of labelled items and tracks which rows are checked in a boolean array
 * that runs parallel to the items. An icon and a first label can come from per-item ContentValues.
 * Taps on a row or its checkbox reach onItemClick, which passes the position to a
 * SelectionStrategy picked at construction. The strategy flips entries in selected, keeps
 * selectionCount in step and asks the RecyclerView to rebind. Initial checks come from the seed
 * map, whose keys are item ids, or positions when no ids are given. getSelectedItems reads the
 * result back as id-to-label pairs, and isHasChanges tells whether any tap happened.
 */
package com.aldaza.conocecuba.adapter;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.filters.MultiFilterType;
import com.aldaza.conocecuba.filters.SelectStrategy;

import java.util.HashMap;
import java.util.Map;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.ViewHolder> {

    public static String KEY_EXTRA_DATA_COLOR = "color";
    public static String KEY_EXTRA_DATA_TYPE = "type";
    public static String KEY_EXTRA_DATA_TEXT = "text";
    private MultiFilterType mTarget;
    /**
     * Checked state per position. Its length comes from ids, or from items in the short
     * constructor, so ids must be at least as long as items for binding to work.
     */
    private boolean[] selected;
    private SelectionStrategy selectionStrategy;
    /**
     * Count of true entries in selected, kept by the strategies and toggleSelection, so that
     * isAllIn can test it without rescanning.
     */
    private int selectionCount = 0;
    private String[] mItems;
    private Integer[] mItemIds;
    private boolean hasChanges;
    /**
     * Set only when isIconify is true; otherwise it stays null, and neither the first label nor
     * the icon is bound.
     */
    private ContentValues[] mExtraItems;
    private boolean isIconify;

    public MultiSelectAdapter(MultiFilterType target, Map<Integer, String> seed, String[] items,
                              Integer[] ids, ContentValues[] extra, boolean isIconify,
                              SelectStrategy selectStrategy, DataFilterParser parser) {
        mTarget = target;
        this.isIconify = isIconify;
        selected = new boolean[ids.length];
        mItemIds = ids;
        mItems = items;
        if (isIconify)
            mExtraItems = extra;

        switch (selectStrategy) {
            case ALL_SELECTED:
                selectionStrategy = new AllSelectedStrategy();
                break;
            case ALL_UNSELECTED:
                selectionStrategy = new AllUnselectedStrategy();
                break;
        }


        // Seeding comes after selected and mItemIds are set, because it turns seed ids into
        // positions through getPositionById.
        selectionStrategy.seed(seed);
    }

    /**
     * Without ids, positions act as ids for seeding, getItemId and getSelectedItems, and the
     * all-selected behaviour is fixed.
     */
    public MultiSelectAdapter(MultiFilterType target, Map<Integer, String> seed, String[] items) {
        mTarget = target;
        mItems = items;
        selected = new boolean[mItems.length];
        selectionStrategy = new AllSelectedStrategy();
        selectionStrategy.seed(seed);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(viewGroup);
    }

    @Override
    public long getItemId(int position) {
        return mItemIds != null ? mItemIds[position] : position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mExtraItems != null)
            holder.tvLabel.setText(mExtraItems[position].getAsString(KEY_EXTRA_DATA_TEXT));
        holder.tvLabel2.setText(mItems[position]);
        holder.cbCheck.setChecked(selected[position]);
        if (isIconify) {
            int type = mExtraItems[position].getAsInteger(KEY_EXTRA_DATA_TYPE);
            holder.ivIcon.setImageResource(Utils.getVehicleIconByType(type));
            holder.ivIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    public void onItemClick(int position) {
        selectionStrategy.select(position);
    }


    public MultiFilterType getTarget() {
        return mTarget;
    }

    public Map<Integer, String> getSelectedItems() {
        Map<Integer, String> result = new HashMap<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                // With ids {10, 20} and only position 1 checked, the result is {20=label of row
                // 1}. In icon mode the label is the extra text; otherwise it is the item string.
                result.put(mItemIds != null ? mItemIds[i] : i,
                        isIconify ? mExtraItems[i].getAsString(KEY_EXTRA_DATA_TEXT) : mItems[i]);
            }
        }
        return result;
    }

    public boolean isHasChanges() {
        return hasChanges;
    }

    private void toggleSelection(boolean on) {
        toggleSelection(on, -1);
    }

    private void toggleSelection(final boolean on, int pos) {
        for (int i = 0; i < selected.length; i++)
            selected[i] = on;

        // When clearing, the tapped row stays checked, so the count is set to minSelected (1)
        // instead of 0. A call with pos -1 clears every row.
        if (!on && pos >= 0)
            selected[pos] = true;

        selectionCount = (on) ? selected.length : selectionStrategy.minSelected();
    }

    /**
     * Linear search from an item id to its position. It returns -1 when the id is absent.
     */
    private int getPositionById(int id) {
        if (mItemIds == null)
            return id;
        for (int i = 0; i < mItemIds.length; i++) {
            if (mItemIds[i] == id)
                return i;
        }
        return -1;
    }

    /**
     * True when every row is checked, or when exactly one row is checked and it is the tapped one.
     * Both strategies treat such a tap as a switch for the whole list.
     */
    private boolean isAllIn(int position) {
        return selectionCount == selected.length ||
                selectionCount == 1 && position >= 0 && selected[position];
    }

    public static interface DataFilterParser {
        String parse(Cursor cursor);
    }

    public static interface SelectionStrategy {
        void seed(Map<Integer, String> result);

        void select(int position);

        int minSelected();
    }

    public class AllSelectedStrategy implements SelectionStrategy {

        @Override
        public void select(int position) {
            // Example with five rows, all checked. Tapping row 2 sees a count of 5, not 1, so
            // everything clears except row 2 (count 1). Tapping row 2 again sees a count of 1, so
            // all five are checked again. Any other tap flips a single row. Because a sole checked
            // row always takes this branch, the count never falls to zero.
            if (isAllIn(position)) {
                toggleSelection(selectionCount == selectionStrategy.minSelected(), position);
                selected[position] = true;
                notifyDataSetChanged();
            } else {
                selected[position] = !selected[position];
                selectionCount += (selected[position]) ? 1 : -1;
                notifyItemChanged(position);
            }
            hasChanges = true;
        }

        @Override
        public void seed(Map<Integer, String> result) {
            // An empty seed checks every row. Otherwise only the seeded ids are checked, and each
            // key must map to a valid position.
            if (!result.isEmpty()) {
                selectionCount = 0;
                for (Integer pos : result.keySet()) {
                    selected[getPositionById(pos)] = true;
                    selectionCount++;
                }
            } else toggleSelection(true);
        }

        @Override
        public int minSelected() {
            return 1;
        }
    }

    public class AllUnselectedStrategy implements SelectionStrategy {

        int selectedPos = -1;
        boolean isSelected = false;

        @Override
        public void select(int position) {
            // For a list that starts empty, the first tap checks only that row and records it in
            // selectedPos. Tapping the same row again checks all rows. A tap while all rows are
            // checked, or on a sole checked row other than selectedPos, clears everything back to
            // zero. Other taps flip one row.
            if (selectionCount == selectionStrategy.minSelected()) {
                selected[position] = true;
                selectedPos = position;
                selectionCount = 1;
                notifyItemChanged(position);
            } else if (selectedPos == position && selectionCount == 1) {
                toggleSelection(true);
                isSelected = true;
                notifyDataSetChanged();
            } else if (isAllIn(position)) {
                toggleSelection(false);
                selectedPos = -1;
                isSelected = false;
                notifyDataSetChanged();
            } else {
                selected[position] = !selected[position];
                selectionCount += (selected[position]) ? 1 : -1;
                notifyItemChanged(position);
            }
            hasChanges = true;
        }

        @Override
        public void seed(Map<Integer, String> result) {
            // Seeds like the all-selected strategy, except that an empty seed leaves every row
            // unchecked; selectedPos is not set here.
            if (!result.isEmpty()) {
                selectionCount = 0;
                for (Integer pos : result.keySet()) {
                    selected[getPositionById(pos)] = true;
                    selectionCount++;
                }
            } else toggleSelection(false);
        }

        @Override
        public int minSelected() {
            return 0;
        }
    }

    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FontTextView tvLabel;
        public FontTextView tvLabel2;
        public AppCompatCheckBox cbCheck;
        public AppCompatImageView ivIcon;

        public ViewHolder(View v) {
            super(v);
            tvLabel = (FontTextView) v.findViewById(R.id.tv_label);
            tvLabel2 = (FontTextView) v.findViewById(R.id.tv_label_2);
            ivIcon = (AppCompatImageView) v.findViewById(R.id.iv_item_icon);
            cbCheck = (AppCompatCheckBox) v.findViewById(R.id.cb_check);

            // The row and the checkbox share this listener, so a checkbox tap also goes through
            // the strategy, which then rebinds the checkbox from selected.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(getLayoutPosition());
                }
            };

            v.setOnClickListener(listener);
            cbCheck.setOnClickListener(listener);
        }
    }
}
