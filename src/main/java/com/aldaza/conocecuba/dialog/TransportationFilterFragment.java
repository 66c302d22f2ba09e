/*
 * Presents a vehicle picker that filters what the map shows. The list is read from the database
 * into a multi-select adapter that starts from the vehicle selection kept in a static Filters
 * object, so the choice outlives the dialog and is shared by every instance. When the picker
 * closes, a changed selection is written back. The apply and back buttons then turn the selection
 * into a VehicleFilter of comma-joined ids, recolour the host activity's layers button, and notify
 * the listener. Reset clears the shared selection and sends the empty filter list.
 */
package com.aldaza.conocecuba.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.adapter.MultiFiltersAdapter;
import com.aldaza.conocecuba.adapter.MultiSelectAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.db.filters.VehicleFilter;
import com.aldaza.conocecuba.filters.MultiFilter;
import com.aldaza.conocecuba.filters.MultiFilterType;
import com.aldaza.conocecuba.filters.SelectStrategy;
import com.aldaza.conocecuba.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportationFilterFragment extends DialogFragment implements
        View.OnClickListener, MultiFiltersAdapter.OnItemClickListener {
    /**
     * Shared by all instances and created lazily by getFilters; cleanFilters and setVehiclesFilter
     * also modify it.
     */
    static Filters filters;


    /**
     * Global counter bumped on each notifying apply; mVersion records the value this instance last
     * took, and comparing the two decides whether to notify.
     */
    private static int version;
    private RecyclerView rvItems;
    private ImageView ivMultiSelectIcon;
    private TextView tvMultiSelect;
    private ViewGroup lyMultiSelect;
    private MultiSelectAdapter multiSelectAdapter;
    public int mVersion;
    private boolean hasChanges;
    private OnLayersChangeListener onLayersChangeListener;

    public TransportationFilterFragment() {
        // Empty constructor required for DialogFragment
    }


    public static Filters getFilters() {
        if (filters == null) {
            filters = new Filters();
        }
        return filters;
    }

    public static TransportationFilterFragment newInstance(OnLayersChangeListener listener) {
        TransportationFilterFragment fragment = new TransportationFilterFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog_New);
        fragment.setOnFiltersChangeListener(listener);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_layers, container, false);

        view.findViewById(R.id.bt_back).setOnClickListener(this);
        view.findViewById(R.id.bt_apply).setOnClickListener(this);
        view.findViewById(R.id.bt_reset_filter).setOnClickListener(this);
        lyMultiSelect = view.findViewById(R.id.ly_multi_select);
        tvMultiSelect = view.findViewById(R.id.tv_multi_select_title);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvItems = view.findViewById(R.id.rv_items);
        rvItems.setLayoutManager(llm);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        rvItems.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        initVehiclesAdapter();

        // Reset on each view creation so changes from an earlier showing don't carry over.
        hasChanges = false;
        return view;
    }

    private void initVehiclesAdapter() {
        tvMultiSelect.setText(R.string.lb_filter_by_vehicle);

        // Columns used: 0 is the id, 1 and 2 are joined with "-" as the label, 3 is the extra text
        // and 5 the type; the arrays are sized to the row count so index stays in bounds.
        Cursor cursor = getVehicleCursor();
        Integer[] id = new Integer[cursor.getCount()];
        String[] name = new String[cursor.getCount()];
        ContentValues[] data = new ContentValues[cursor.getCount()];

        int index = 0;
        while (cursor.moveToNext()) {
            id[index] = cursor.getInt(0);
            name[index] = cursor.getString(1) + "-" + cursor.getString(2);

            ContentValues cv = new ContentValues();
            cv.put(MultiSelectAdapter.KEY_EXTRA_DATA_TEXT, cursor.getString(3));
            cv.put(MultiSelectAdapter.KEY_EXTRA_DATA_TYPE, cursor.getInt(5));

            data[index] = cv;

            index++;
        }
        cursor.close();


        // The adapter is seeded with the current shared selection; its parser joins columns 1 and
        // 2 with " - ", spaced unlike the "-" used for the name array above.
        multiSelectAdapter = new MultiSelectAdapter(MultiFilterType.VEHICLE, getFilters().vehicles, name, id, data, true, SelectStrategy.ALL_UNSELECTED, new MultiSelectAdapter.DataFilterParser() {
            @Override
            public String parse(Cursor cursor) {
                return cursor.getString(1) + " - " + cursor.getString(2);
            }

        });
        rvItems.setAdapter(multiSelectAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the layers button so it reflects the shared filters whenever the dialog
        // returns to the foreground.
        setFilterIcon(getActivity());
    }


    @Override
    public void onClick(View v) {
        // Whichever button was pressed, an open picker is closed first, and a changed selection is
        // copied into the shared filters before the filter list below is built.
        if (lyMultiSelect.getVisibility() == View.VISIBLE) {
            lyMultiSelect.setVisibility(View.GONE);
            hasChanges |= multiSelectAdapter.isHasChanges();

            if (multiSelectAdapter.isHasChanges()) {
                Map<Integer, String> selectedItemMap = multiSelectAdapter.getSelectedItems();
                switch (multiSelectAdapter.getTarget()) {
                    case VEHICLE:
                        getFilters().vehicles = selectedItemMap;
                        break;
                }
            }
        }

        switch (v.getId()) {
            case R.id.bt_apply:
            case R.id.bt_back:
                if (onLayersChangeListener != null) {

                    List<QueryFilter> queryFilters = getQueryFilters();

                    setFilterIcon(queryFilters, null);
                    // Also counts as a change when this instance's mVersion equals the global
                    // version. A fresh instance (mVersion 0) after a reset (version 0) therefore
                    // always notifies and takes mVersion = version = 1. A later fresh instance
                    // with mVersion 0 against version 1 notifies only if the adapter changed.
                    hasChanges |= this.mVersion == version;
                    if (hasChanges) {
                        mVersion = ++version;
                    }

                    if (hasChanges) {
                        onLayersChangeListener.onLayersChange(queryFilters);
                    }
                }

                dismiss();
                break;
            case R.id.bt_reset_filter:
                // Clears the shared map and version, so the rebuilt list is empty and the listener
                // is told to drop all filters.
                cleanFilters();
                List<QueryFilter> queryFilters = getQueryFilters();

                setFilterIcon(queryFilters, null);
                onLayersChangeListener.onLayersChange(queryFilters);


                dismiss();
                break;
        }

    }


    /**
     * Returns an empty list unless the listener is a MapActivity and vehicles are selected. Keys
     * {3, 7} give one VehicleFilter over "3,7"; the order follows the HashMap's key set.
     */
    public List<QueryFilter> getQueryFilters() {
        List<QueryFilter> queryFilters = new ArrayList<>();

        Filters filters = getFilters();


        if (onLayersChangeListener instanceof MapActivity) {

            if (!filters.vehicles.isEmpty()) {
                String selection = ArrayUtils.join(filters.vehicles.keySet().toArray(), ",");

                queryFilters.add(new VehicleFilter(selection));
            }
        }


        return queryFilters;
    }

    /**
     * Null arguments fall back to the current filters and the host activity. Any active filter
     * gives the orange box and the "on" bus icon; none gives the plain box and icon.
     */
    private void setFilterIcon(List<QueryFilter> queryFilters, Activity activity) {
        if (queryFilters == null) {
            queryFilters = getQueryFilters();
        }
        if (activity == null) {
            activity = getActivity();
        }

        ImageButton imageButton = activity.findViewById(R.id.ib_layers);
        View layersButton = activity.findViewById(R.id.lyt_btn_layers);
        if (queryFilters.isEmpty()) {
            layersButton.setBackgroundResource(R.drawable.shape_round_box);
        } else {
            layersButton.setBackgroundResource(R.drawable.shape_round_box_orange);
        }
        imageButton.setImageResource(!queryFilters.isEmpty() ? R.drawable.ic_action_bus_on : R.drawable.ic_action_bus);

    }

    public void setFilterIcon(Activity activity) {
        setFilterIcon(null, activity);
    }


    @Override
    public void onItemClick(MultiFilter multiFilter) {
    }


    public static class Filters {

        /**
         * Maps vehicle id to the label the adapter returned for it; an empty map means no vehicle
         * filter.
         */
        public Map<Integer, String> vehicles = new HashMap<>();

    }

    public void setOnFiltersChangeListener(OnLayersChangeListener onLayersChangeListener) {
        this.onLayersChangeListener = onLayersChangeListener;
    }

    /**
     * Returns null if the database call throws; the exception is only printed.
     */
    private Cursor getVehicleCursor() {

        try {
            return DBManager.getInstance().getFilterVehicles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Static so it can run without an instance; if no Filters object exists yet, nothing changes,
     * including version.
     */
    public static void cleanFilters() {
        if (filters != null) {
            filters.vehicles.clear();
            version = 0;
        }
    }

    public interface OnLayersChangeListener {
        void onLayersChange(List<QueryFilter> filters);
    }

    /**
     * Replaces the shared selection wholesale, so later dialogs start from it and getQueryFilters
     * builds from it.
     */
    public void setVehiclesFilter(Map vehiclesFilter) {
        filters.vehicles = vehiclesFilter;
    }
}
