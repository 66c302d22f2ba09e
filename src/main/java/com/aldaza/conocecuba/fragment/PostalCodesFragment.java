/*
 * Lists regions from the app's internal DB as expandable headers in a grid RecyclerView, filtered
 * by a case-insensitive substring query, and loads each region's postal codes when its header is
 * expanded. newInstance keeps the query in a field and leaves the argument bundle empty.
 * onViewCreated loads the regions once, builds the adapter and layout, and shows an empty view
 * when nothing matches. updateData swaps the query and rebuilds the groups from the regions
 * already loaded. All database reads run on the calling thread.
 */
package com.aldaza.conocecuba.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.binding.ExpPostalHeaderItem;
import com.aldaza.conocecuba.binding.item.PostalCodeItem;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.model.Region;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;

public class PostalCodesFragment extends Fragment {
    /**
     * Filled once in onViewCreated and reused by every populateAdapter call, so a new query never
     * reads the region table again.
     */
    private ArrayList<Region> regions;
    private RecyclerView rvPostalCodes;
    private GridLayoutManager layoutManager;
    private GroupAdapter groupAdapter;
    /**
     * Null or empty means no filtering, so every region is shown.
     */
    private String queryString;

    /**
     * Default constructor
     */
    public PostalCodesFragment() {
    }

    /**
     * New instance fragment
     *
     * @return fragment
     */
    public static PostalCodesFragment newInstance(String query) {
        PostalCodesFragment fragment = new PostalCodesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.queryString = query;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Init inflate layout view components
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState Bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_postal_codes, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvPostalCodes = (RecyclerView) view.findViewById(R.id.rv_categories);
        groupAdapter = new GroupAdapter();
        // Six spans; the layout manager below takes both the span count and the span size lookup
        // from the adapter, so each item can set its own width.
        groupAdapter.setSpanCount(6);
        loadRegions();
        populateAdapter();
        layoutManager = new GridLayoutManager(getContext(), groupAdapter.getSpanCount());
        layoutManager.setSpanSizeLookup(groupAdapter.getSpanSizeLookup());

        rvPostalCodes.setAdapter(groupAdapter);
        rvPostalCodes.setLayoutManager(layoutManager);
        rvPostalCodes.setHasFixedSize(true);
        rvPostalCodes.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The empty view is shown only when no region matched the query.
        view.findViewById(R.id.lyt_empty_view).setVisibility(groupAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Load regions from internal db
     */
    private void loadRegions() {
        Cursor cr = ConoceCubaApp.getApp().getInternalDB().getStates();
        // The cursor count sets the list capacity; column 0 is the region id and column 1 its
        // name.
        regions = new ArrayList<Region>(cr.getCount());
        while (cr.moveToNext()) {
            regions.add(new Region(cr.getInt(0), cr.getString(1)));
        }
        cr.close();
    }

    /**
     * Populates a GroupAdapter
     */
    private void populateAdapter() {
        // Any exception while groups are built is swallowed, and the adapter keeps the groups
        // added up to that point.
        try {
            for (Region r : regions) {
                // Both sides are upper-cased before the substring test, e.g. query "hab" becomes
                // "HAB" and matches "LA HABANA".
                if (TextUtils.isEmpty(queryString) || r.name.toUpperCase().contains(queryString.toUpperCase())) {
                    ExpPostalHeaderItem header = new ExpPostalHeaderItem(r.id, r.name);
                    final ExpandableGroup group = new ExpandableGroup(header);
                    header.setOnExpandListener(new ExpPostalHeaderItem.OnExpandListener() {
                        @Override
                        public void onExpand(ExpandableGroup expandableGroup, int regionId) {
                            // The region's codes are queried only while the group reports a single
                            // item, its header alone, so the codes are added on the first expand
                            // and not added again on later ones.
                            if (expandableGroup.getItemCount() == 1) {
                                Cursor crs = ConoceCubaApp.getApp().getInternalDB().getPostalCodesByRegion(regionId);
                                if (crs.getCount() > 0) {
                                    while (crs.moveToNext()) {
                                        // Columns 1 and 2 of each postal-code row go to the item;
                                        // column 0 is not read.
                                        expandableGroup.add(new PostalCodeItem(crs.getString(1), crs.getString(2)));
                                    }
                                }
                                crs.close();
                            }
                        }
                    });
                    groupAdapter.add(group);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * If the view does not exist yet, only the query is stored, and onViewCreated applies it when
     * it builds the list.
     */
    public void updateData(String query) {
        Log.d("CNC ", "searching");
        queryString = query;
        if (getActivity() != null && rvPostalCodes != null) {
            // Clearing first keeps groups from being duplicated; since the groups are rebuilt,
            // postal codes loaded by earlier expands are dropped and load again on the next
            // expand.
            groupAdapter.clear();

            populateAdapter();
            groupAdapter.notifyDataSetChanged();
            // A search with no match shows the empty view.
            getView().findViewById(R.id.lyt_empty_view).setVisibility(groupAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }

    }

}
