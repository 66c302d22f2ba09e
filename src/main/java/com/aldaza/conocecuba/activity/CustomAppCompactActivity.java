package com.aldaza.conocecuba.activity;

import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.SuggestionAdapter;
import com.aldaza.conocecuba.model.Region;

/**
 * Base of the screens with the app's toolbar: it holds the toolbar and the current region, tells the
 * subclass when the region changes, and builds the toolbar's search box with the search history as
 * suggestions.
 */
public class CustomAppCompactActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected Region region;
    protected SearchView searchView;
    private boolean searchInPlace;

    /**
     * Sets up the toolbar as the action bar (with Up, unless the subclass already set one) and loads the region.
     */
    protected void createCommonView() {
        toolbar = findViewById(R.id.toolbar);
        if (getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setupRegion();
    }

    protected void setupRegion() {
        region = ConoceCubaApp.getApp().getInternalDB().getActiveRegion();
        onRegionChange(region);
    }

    /**
     * Called with the current region when the screen is set up and whenever the region changes.
     */
    protected void onRegionChange(Region region) {
    }

    /**
     * Makes the toolbar's search box filter this screen as the user types, open from the start.
     */
    protected void setupSearchOptionsMenu() {
        searchInPlace = true;
    }

    /**
     * Subclasses that show available updates override this.
     */
    public void checkForUpgrade() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (region != null && region.id != ConoceCubaApp.getApp().getAppRegion())
            setupRegion();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_global, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        searchView = new SearchView(this);
        searchView.setBackgroundResource(R.drawable.shape_search_box);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        if (this instanceof SearchView.OnQueryTextListener) {
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, searchView);
            suggestionAdapter.setOnQueryTextListener((SearchView.OnQueryTextListener) this);
            searchView.setSuggestionsAdapter(suggestionAdapter);
        }
        searchView.setIconifiedByDefault(!searchInPlace);
        searchView.setIconified(!searchInPlace);
        item.setActionView(searchView);

        // The menu did not exist when the region was first set, so the subclass gets it again now
        // that the search box is there.
        if (region != null)
            onRegionChange(region);
        return true;
    }
}
