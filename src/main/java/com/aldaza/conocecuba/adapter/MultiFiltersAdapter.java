/*
 * Lists filters in a RecyclerView, one row each, with an optional icon, the filter's name and a
 * summary of its selected values. The summary joins the selected values with commas and ends in
 * "..." when there are more than the cut keeps. With nothing selected, it is a text chosen by the
 * filter's select strategy. The context is taken from the parent in onCreateViewHolder and reused
 * when binding. Clicking a row passes that row's MultiFilter to the listener set by
 * setOnItemClickListener.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.filters.MultiFilter;
import com.aldaza.conocecuba.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiFiltersAdapter extends RecyclerView.Adapter<MultiFiltersAdapter.FilterViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MultiFilter filter);
    }

    private List<MultiFilter> mData;
    /**
     * Set in each onCreateViewHolder, and a holder is always created before it is first bound, so
     * the context is ready when onBindViewHolder reads resources.
     */
    private Context mContext;
    private MultiFiltersAdapter.OnItemClickListener onItemClickListener;

    public MultiFiltersAdapter(List<MultiFilter> data) {
        mData = data;
    }

    @NonNull
    @Override
    public MultiFiltersAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                    int viewType) {
        mContext = parent.getContext();
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_multi_filter,
                parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiFiltersAdapter.FilterViewHolder holder, int position) {
        Map<?, String> selected = mData.get(position).selected;
        String txtSelected;
        String filter = mContext.getResources().getString(mData.get(position).name);

        // An empty selection reads as all or none, depending on the strategy; any other strategy
        // leaves the summary blank.
        if(selected.isEmpty())
            switch (mData.get(position).selectStrategy){
                case ALL_SELECTED:
                    txtSelected = mContext.getResources().getString(R.string.lb_filter_all_elements);
                    break;
                case ALL_UNSELECTED:
                    txtSelected = mContext.getResources().getString(R.string.lb_filter_none_elements);
                    break;
                default:
                    txtSelected = "";
                    break;
            }
        else{
            List<String> elements = new ArrayList<>(selected.values());
            // Only the slice from index 0 with bound 7 is shown. If ten values are selected and
            // the slice keeps seven, the summary lists those seven and ends in "...".
            String[] sub = ArrayUtils.subArray(elements.toArray(new String[0]), 0, 7);
            txtSelected = ArrayUtils.join(sub, ", ");
            if(selected.size() > sub.length)
                txtSelected += "...";

        }

        holder.filter.setText(filter);
        holder.selected.setText(txtSelected);

        // A resource id of 0 or less means no icon. INVISIBLE rather than GONE keeps the icon's
        // space in the row.
        if(mData.get(position).icon > 0){
            holder.icon.setImageResource(mData.get(position).icon);
            holder.icon.setVisibility(View.VISIBLE);
        }else
            holder.icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(MultiFiltersAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Not static, so a click reads the adapter's current data and listener at the moment it
     * happens.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView filter;
        public TextView selected;

        public FilterViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            filter = (TextView) v.findViewById(R.id.tv_filter);
            selected = (TextView) v.findViewById(R.id.tv_selected);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)
                        onItemClickListener.onItemClick(mData.get(getLayoutPosition()));
                }
            });
        }
    }
}
