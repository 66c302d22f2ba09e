/*
 * Feeds a SearchView its suggestion list from the app's stored search history and records each
 * submitted query as a new history entry. The adapter registers itself as the SearchView's query
 * and suggestion listener. It handles history itself and forwards each text event to a second
 * listener set with setOnQueryTextListener, which must be set before the user types because both
 * forwarding calls use it without a check. Each text change replaces the cursor with history
 * entries matching the typed text. Clicking a suggestion puts its text into the SearchView and
 * submits it.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;

/**
 * Adaptador para mostrar las últimas entradas en el historial de busqueda en el widget SearchView
 * Además, este adaptador intercepta eventos nativos del SearchView para llevar el control de las
 * búsquedas en el tiempo
 */
public class SuggestionAdapter extends CursorAdapter implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    public static final int HISTORY_ENTRY_TYPE = 1;

    private Context mContext;
    private SearchView mSearchView;
    private SearchView.OnQueryTextListener onQueryTextListener;
    /**
     * Last query written to or picked from history; trackHistory compares against it to skip
     * repeating the same entry.
     */
    String entry = "";

    private Cursor cursor;

    public SuggestionAdapter(Context context, SearchView searchView) {
        // Starts with no cursor; the first query text change supplies one.
        super(context, null, true);

        mContext = context;
        mSearchView = searchView;

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSuggestionListener(this);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_suggestion, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView)view.findViewById(R.id.tv_entry)).setText(cursor.getString(1));
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        trackHistory(s);
        return onQueryTextListener.onQueryTextSubmit(s);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Refreshes suggestions before the forwarded listener sees the new text.
        changeCursor(s);
        return onQueryTextListener.onQueryTextChange(s);
    }

    @Override
    public boolean onSuggestionSelect(int i) {return false;}

    @Override
    public boolean onSuggestionClick(int i) {
        // Column 1 of the clicked row is its entry text. Storing it in entry before setQuery means
        // the submit that setQuery triggers reaches trackHistory with an equal string and adds
        // nothing.
        if(!cursor.isClosed()){
            cursor.moveToPosition(i);
            entry = cursor.getString(1);
            mSearchView.setQuery(entry, true);
        }

        return false;
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    /**
     * Keeps the cursor in a field as well, because onSuggestionClick reads rows from it directly;
     * CursorAdapter.changeCursor closes the previous cursor.
     */
    private void changeCursor(String s){

        try{
            cursor = ConoceCubaApp.getApp().getInternalDB().getHistoryEntries(HISTORY_ENTRY_TYPE, s);
            super.changeCursor(cursor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void trackHistory(String newEntry){

        try{
            // A text already in history is not added again and does not notify the app, but entry
            // is still updated.
            if(!newEntry.equals(entry)){
                entry = newEntry;

                if(!ConoceCubaApp.getApp().getInternalDB().historyEntryExist(entry, HISTORY_ENTRY_TYPE)){
                    ConoceCubaApp.getApp().getInternalDB().addEntryToHistory(entry, HISTORY_ENTRY_TYPE);
                    ConoceCubaApp.getApp().onRecentSearchListChanged(entry);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
