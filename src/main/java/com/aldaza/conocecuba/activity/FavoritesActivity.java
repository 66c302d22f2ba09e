/*
 * Loads the favourite places from DBManager into a FavoritesAdapter and shows an empty view when
 * there are none. The screen registers itself with the app as the favourites listener in onCreate
 * and clears it in onDestroy, and every change reported through onFavoriteChange rebuilds the
 * whole list.
 */
package com.aldaza.conocecuba.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.FavoritesAdapter;
import com.aldaza.conocecuba.db.DBManager;

/**
 * Lists the favourite places of the region; a row opens the place and its button removes it.
 */
public class FavoritesActivity extends BaseActivity implements ConoceCubaApp.OnFavoritesListChanged {

    private RecyclerView rvFavorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lb_favorites);

        rvFavorites = findViewById(R.id.rv_favorites);
        rvFavorites.setLayoutManager(new LinearLayoutManager(this));
        rvFavorites.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The app holds one listener; it is set back to null in onDestroy so the app keeps no
        // reference to a closed screen.
        ConoceCubaApp.getApp().setOnFavoritesListChanged(this);
        loadFavorites();
    }

    @Override
    protected void onDestroy() {
        ConoceCubaApp.getApp().setOnFavoritesListChanged(null);
        super.onDestroy();
    }

    private void loadFavorites() {
        try {
            // A new adapter is built on each load rather than updating the old one, so a removed
            // favourite simply drops out of the fresh query.
            FavoritesAdapter adapter = new FavoritesAdapter(this,
                    DBManager.getInstance().getFavoritePlacesByName(null, null, null, null, null, 0));
            rvFavorites.setAdapter(adapter);
            findViewById(R.id.lyt_empty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // On a query error the stack trace is printed and the previous list and empty view
            // stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onFavoriteChange(long id) {
        loadFavorites();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
