/*
 * Shows the regions stored in the database as a grid and records the one the user taps as the
 * app's region. onCreate reads the regions into RegionItem objects, populateAdapter places them in
 * a Groupie adapter, and a grid RecyclerView takes its span count and span sizes from that
 * adapter. On a tap the listener saves the region id and clears the stored map center. It then
 * either starts MainActivity, when no region had been chosen before, or clears the city filters
 * and returns RESULT_OK to the caller.
 */
package com.aldaza.conocecuba.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.binding.InsetItemDecoration;
import com.aldaza.conocecuba.binding.item.RegionItem;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.model.Region;
import com.aldaza.conocecuba.utils.LanguageHelper;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Section;

import java.util.ArrayList;
import java.util.List;

public class PickRegionActivity extends BaseActivity {

    private GroupAdapter groupAdapter;
    /**
     * Filled in onCreate before populateAdapter reads it, so populateAdapter must run only after
     * the cursor loop.
     */
    private ArrayList<RegionItem> updatableItems;

    /**
     * Interface de seleccion de region
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Item item, View view) {
            if (item instanceof RegionItem) {
                // The previous region is read before it is overwritten, because that value decides
                // whether this is the first choice.
                int oldRegionID = ConoceCubaApp.getApp().getAppRegion();
                Region region = ((RegionItem) item).getRegion();
                try {

                    ConoceCubaApp.getApp().setAppRegion(region.id);
                    // Una vez seleccionado un nuevo territorio reseteo la ultima
                    // posicion en que se coloco el mapa
                    // para que este se recalcule en base al centro del nuevo territorio
                    ConoceCubaApp.getApp().setMapCenter(null);

                    // -1 means no region had been set, so the app goes on to MainActivity; this
                    // activity is not finished in that case.
                    if (oldRegionID == -1) {
                        Intent intent = new Intent(ConoceCubaApp.getApp(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        PickRegionActivity.this.startActivityForResult(intent, RESULT_OK);
                    } else {
                        // Selected cities belong to the previous region, so they are dropped
                        // before reporting the new choice back with RESULT_OK.
                        FiltersFragment.getFilters().cities.clear();
                        PickRegionActivity.this.setResult(RESULT_OK);
                        PickRegionActivity.this.finish();
                    }
                } catch (Exception e) {
                    // On failure the result is set to RESULT_CANCELED, but the activity stays
                    // open.
                    PickRegionActivity.this.setResult(RESULT_CANCELED);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_region);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        List<Region> regionList = new ArrayList<>();
        // Color and spacing are handed to InsetItemDecoration to draw the gaps between grid cells.
        final int backgroundColor = ContextCompat.getColor(this, R.color.bg_activity);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.padding_small);
        setUpToolbar();

        try {
            Cursor c = DBManager.getInstance().getRegions();
            updatableItems = new ArrayList<>();
            while (c.moveToNext()) {
                // The first column is read as an int and the second as a string to build each
                // Region.
                Region r = new Region(c.getInt(0), c.getString(1));
                updatableItems.add(new RegionItem(r));
                regionList.add(r);
            }
            c.close();

            groupAdapter = new GroupAdapter();
            groupAdapter.setOnItemClickListener(onItemClickListener);
            // Six spans per row; the GridLayoutManager below uses the same count, and the
            // adapter's span size lookup lets each item set how many of the six spans it fills.
            groupAdapter.setSpanCount(6);
            populateAdapter();

            GridLayoutManager layoutManager = new GridLayoutManager(this, groupAdapter.getSpanCount());
            layoutManager.setSpanSizeLookup(groupAdapter.getSpanSizeLookup());

            RecyclerView rv = (RecyclerView) findViewById(R.id.rv_regions);
            rv.setLayoutManager(layoutManager);
            rv.addItemDecoration(new InsetItemDecoration(backgroundColor, spacing));
            rv.setAdapter(groupAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the items in an inner section inside an outer section and adds the result to the
     * adapter; each call adds a further section, so it runs once, from onCreate.
     */
    public void populateAdapter() {
        Section regionsSection = new Section();
        Section phoneCountersSection = new Section();
        phoneCountersSection.update(updatableItems);
        regionsSection.add(phoneCountersSection);
        groupAdapter.add(regionsSection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return true;
    }

    private void setUpToolbar() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LanguageHelper, so resources for this screen come from
        // the language LanguageHelper picks.
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
}
