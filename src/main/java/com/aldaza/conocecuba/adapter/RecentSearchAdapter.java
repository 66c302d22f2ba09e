/*
 * Lists past searches from a history cursor, each row showing the query text from column 1.
 * Binding and click handling share the cursor, so every use first moves it to the wanted position.
 * A click on a row opens SearchActivity with that query. A click on the delete button asks for
 * confirmation in a Snackbar, then removes the entry by its column 0 id. Each holder gets its
 * click listener from onCreateViewHolder and reports its current layout position.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.RecentSearchActivity;
import com.aldaza.conocecuba.activity.SearchActivity;
import com.aldaza.conocecuba.components.FontTextView;
import com.google.android.material.snackbar.Snackbar;

public class RecentSearchAdapter
        extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {

    /**
     * Column 0 holds the entry id and column 1 the query text; the row count comes from this
     * cursor.
     */
    private Cursor cursorHistory;
    private Context mContext;

    public RecentSearchAdapter(Context context,Cursor cursor){
        this.cursorHistory = cursor;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search,parent,false);
        ViewHolder vh = new ViewHolder(v);
        vh.setOnItemClickListener(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Binding other rows leaves the cursor elsewhere, so it is moved to the clicked
                // row before any read.
                cursorHistory.moveToPosition(position);
                // The delete button asks for confirmation, any other click repeats the search
                if(view.getId() == R.id.ib_delete){
                    // Deleting needs the Snackbar "yes" action. The list is re-queried only when
                    // the context is a RecentSearchActivity. The entry's id is taken now, as binding
                    // moves the shared cursor before the user confirms.
                    final long entryId = cursorHistory.getLong(0);
                    Snackbar.make(view, R.string.confirm_delete, Snackbar.LENGTH_SHORT)
                            .setAction(R.string.bt_yes, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        ConoceCubaApp.getApp().getInternalDB().removeEntryFromHistory(entryId);
                                        if(mContext instanceof RecentSearchActivity){
                                            ((RecentSearchActivity) mContext).initializeCursor();
                                        }
                                    } catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }).show();
                } else {
                    try {
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        // The stored query text goes to SearchActivity under this extra key; any
                        // error is printed and the click ends there.
                        intent.putExtra("search.intent.param.remote_query",cursorHistory.getString(1));
                        mContext.startActivity(intent);

                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Positioning before the read keeps the shown text in step with the row index.
        cursorHistory.moveToPosition(i);
        holder.tvPlaceName.setText(cursorHistory.getString(1));
    }

    @Override
    public int getItemCount() {
        return cursorHistory.getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FontTextView tvPlaceName;
        public ImageButton ibDelete;
        /**
         * Each holder calls the listener of the adapter that made it.
         */
        private OnItemClickListener listener;

        public ViewHolder(View v) {
            super(v);
            tvPlaceName = (FontTextView) v.findViewById(R.id.tv_place_name);
            ibDelete = (ImageButton) v.findViewById(R.id.ib_delete);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so a recycled holder reports its
                    // current row; with no listener set, the click is ignored.
                    if(listener!=null) listener.onItemClick(v,getLayoutPosition());
                }
            };

            v.setOnClickListener(clickListener);
            // The whole row and the delete button share one listener, and the adapter tells them
            // apart by view id.
            ibDelete.setOnClickListener(clickListener);
        }

        /**
         * <h3>Interface OnItemClickListener</h3>
         * <p> an interface that allows
         * the RecyclerView to send click events to its listener
         * </p>
         */
        public interface  OnItemClickListener {
            void onItemClick(View v, int position);
        }

        public void setOnItemClickListener(OnItemClickListener click){
            this.listener = click;
        }
    }
}
