/*
 * Lists recent search history entries from the app's internal database in a RecyclerView,
 * optionally filtered by the text typed into the search box. Every reload goes through
 * initializeCursor, which queries a fresh cursor, swaps in a new adapter and closes the previous
 * cursor. The activity registers with the app for history changes but only marks them, leaving the
 * reload to onResume. Region changes and each change of the search text reload the list at once.
 */
package com.aldaza.conocecuba.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.RecentSearchAdapter;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.model.Region;

public class RecentSearchActivity extends CustomAppCompactActivity implements SearchView.OnQueryTextListener, ConoceCubaApp.OnRecentSearchListChanged{
    private RecyclerView rvRecentSearch;
    /**
     * Null means no filter; empty search text maps to null.
     */
    private String query;
    /**
     * The cursor behind the current adapter, kept so the next reload can close it.
     */
    private Cursor historyCursor;
    /**
     * Set by the history-change callback and cleared after onResume reloads.
     */
    private boolean queryChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_search);
        // The callback only sets a flag, so a call before the list exists touches no views.
        ConoceCubaApp.getApp().setOnRecentSearchListChanged(this);

        createCommonView();
        setupSearchOptionsMenu();

        rvRecentSearch = findViewById(R.id.rv_history);

        rvRecentSearch.setHasFixedSize(true);
        LinearLayoutManager rvlayoutManager = new LinearLayoutManager(this);
        rvlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvlayoutManager.scrollToPosition(0);

        rvRecentSearch.setLayoutManager(rvlayoutManager);

        // First fill, with query still null.
        initializeCursor();

        ((FontTextView)findViewById(R.id.tv_empty_text)).setText(R.string.msg_no_recent_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History changes made while this screen was in the background are applied here once, not
        // on every callback.
        if (queryChanged) {
            initializeCursor();
            queryChanged = false;
        }
    }

    @Override
    protected void onRegionChange(Region newRegion) {
        super.onRegionChange(newRegion);

        initializeCursor();
    }

    @Override
    public void onRecentSearchListChanged(String recentSearch) {
        queryChanged = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() <= 0)
            query = null;
        else
            query = newText;

        // Each change of the text, including clearing it, reloads the list.
        initializeCursor();
        return false;
    }

    public void initializeCursor() {
        try {
            // If the query throws, the previous adapter and cursor stay in place.
            Cursor cursor = ConoceCubaApp.getApp().getInternalDB().getHistoryEntries(1, query);

            RecentSearchAdapter adapter = new RecentSearchAdapter(this, cursor);

            rvRecentSearch.setAdapter(adapter);
            // The replaced list's cursor is closed with it.
            if (historyCursor != null)
                historyCursor.close();
            historyCursor = cursor;

            // The empty view is shown only when the new adapter has no items.
            findViewById(R.id.lyt_empty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE:View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
