/*
 * Shows a dialog where the user edits place filters that live in one static Filters object shared
 * by every instance and host, then turns those settings into a list of QueryFilter objects for the
 * host. onCreateView loads the checkboxes and seek bar from the shared object. The left list opens
 * a multi-select panel for cities, macro categories or sub-categories. onClick merges the panel's
 * selection, copies the checkbox states back and calls the OnFiltersChangeListener. The host's
 * class decides which filters are offered and built. A static version counter, paired with each
 * instance's mVersion, decides whether an apply notifies the host even when nothing was edited.
 */
package com.aldaza.conocecuba.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.CategoryActivity;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.activity.UpdatersActivity;
import com.aldaza.conocecuba.adapter.MultiFiltersAdapter;
import com.aldaza.conocecuba.adapter.MultiSelectAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.filters.DisjunctionFilter;
import com.aldaza.conocecuba.db.filters.PlaceCategoryFilter;
import com.aldaza.conocecuba.db.filters.PlaceCitiesFilter;
import com.aldaza.conocecuba.db.filters.PlaceIsOpenFilter;
import com.aldaza.conocecuba.db.filters.PlaceIsUpdaterFilter;
import com.aldaza.conocecuba.db.filters.PlaceMacroCategoryFilter;
import com.aldaza.conocecuba.db.filters.PlaceNeighborFilter;
import com.aldaza.conocecuba.db.filters.PlaceOnlyNewFilter;
import com.aldaza.conocecuba.db.filters.PlaceOnlyUpdatedFilter;
import com.aldaza.conocecuba.db.filters.PlaceWithCardFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.filters.MultiFilter;
import com.aldaza.conocecuba.filters.MultiFilterType;
import com.aldaza.conocecuba.filters.SelectStrategy;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.utils.ArrayUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oscim.core.GeoPoint;

/**
 * Diálogo para mostrar los filtro de la aplicación
 * <p>
 * DialogFragment to show the application filters
 */

public class FiltersFragment extends DialogFragment implements View.OnClickListener, MultiFiltersAdapter.OnItemClickListener {
    /**
     * The checkboxes are read only when apply or back is pressed, so ticking one changes nothing
     * in the shared Filters until then.
     */
    private AppCompatCheckBox cbOnlyOpened;
    private AppCompatCheckBox cbOnlyNew;
    private AppCompatCheckBox cbOnlyUpdate;
    private AppCompatCheckBox cbWithCard;
    private AppCompatCheckBox cbUpdaterPlaces;
    /**
     * Unlike the checkboxes, the seek bar writes the shared distance on every move through its
     * listener.
     */
    private SeekBar sbRadius;
    private TextView tvRadius;
    private AppCompatCheckBox cbShowNeighbors;

    /**
     * Replaced on each onItemClick; onClick reads it only while the panel is visible, so it is
     * never touched before a panel has been opened.
     */
    private MultiSelectAdapter multiSelectAdapter;
    /**
     * Its visibility doubles as a mode flag: while visible, any button click first closes the
     * panel and commits its selection.
     */
    private ViewGroup lyMultiSelect;
    private RecyclerView rvMultiFilters;
    private RecyclerView rvItems;
    private TextView tvMultiSelect;
    // Esta variable indica si se realizó algún cambio por el usuario
    private boolean hasChanges;

    /**
     * Besides receiving callbacks, its runtime class (MapActivity, CategoryActivity,
     * UpdatersActivity) decides which filters are listed and which QueryFilters are built.
     */
    private OnFiltersChangeListener onFiltersChangeListener;

    // Valores del radio y del filtrado por distancia que se restauran en onResume
    private int newProgress;

    /**
     * Snapshot of isDistance taken in onCreateView; apply compares the live value against it to
     * detect a neighbour toggle.
     */
    private boolean newProgressChange;

    // Variables utilizadas para comprobar si se ha realizado nuevos filtros
    private static int version = 0;
    /**
     * Starts at 0 for each new instance; apply sets it to the bumped static version.
     */
    public int mVersion;

    /**
     * Lazily creates the single Filters object; every instance, and every static caller of
     * cleanFilters, works on this same object.
     */
    public static Filters getFilters() {
        // Se crea bajo demanda
        if (filters == null) {
            filters = new Filters();
        }

        return filters;
    }

    /**
     * Sets the dialog theme and the listener before the fragment is shown, because onCreateView
     * already branches on the listener's class.
     */
    public static FiltersFragment newInstance(OnFiltersChangeListener onFiltersChangeListener) {
        FiltersFragment f = new FiltersFragment();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog_New);
        f.setOnFiltersChangeListener(onFiltersChangeListener);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and filled from the shared Filters here, so each time the view is
        // recreated it reflects the last applied state, plus any seek bar or neighbour changes
        // written directly.
        View v = inflater.inflate(R.layout.fragment_filters, container, false);

        v.findViewById(R.id.bt_apply).setOnClickListener(this);
        v.findViewById(R.id.bt_reset_filter).setOnClickListener(this);
        v.findViewById(R.id.bt_back).setOnClickListener(this);

        lyMultiSelect = (ViewGroup) v.findViewById(R.id.ly_multi_select);
        tvMultiSelect = (TextView) v.findViewById(R.id.tv_multi_select_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMultiFilters = v.findViewById(R.id.rv_multi_filters);
        rvMultiFilters.setLayoutManager(layoutManager);
        // The adapter built here reads the current maps, so each row shows the selections already
        // held.
        rvMultiFilters.setAdapter(getMultiFilterAdapter());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvItems = v.findViewById(R.id.rv_items);
        rvItems.setLayoutManager(manager);
        // The value 1 is the vertical orientation, giving a divider between stacked rows.
        rvItems.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        Filters currentFilters = getFilters();

        cbOnlyOpened = (AppCompatCheckBox) v.findViewById(R.id.cb_only_opened);
        cbOnlyOpened.setChecked(currentFilters.onlyOpen);

        cbOnlyNew = (AppCompatCheckBox) v.findViewById(R.id.cb_only_new);
        cbOnlyNew.setChecked(currentFilters.onlyNew);

        cbOnlyUpdate = (AppCompatCheckBox) v.findViewById(R.id.cb_only_updated);
        cbOnlyUpdate.setChecked(currentFilters.onlyUpdated);

        cbWithCard = (AppCompatCheckBox) v.findViewById(R.id.cb_with_card);
        cbWithCard.setChecked(currentFilters.withCard);

        cbUpdaterPlaces = (AppCompatCheckBox) v.findViewById(R.id.cb_updater_places);
        cbUpdaterPlaces.setChecked(currentFilters.updaterPlaces);

        tvRadius = (TextView) v.findViewById(R.id.tv_radius);
        sbRadius = (SeekBar) v.findViewById(R.id.sb_radius);

        // The label and the seek bar start from the shared distance, which is 0 on a newly created
        // Filters and 5 after cleanFilters.
        tvRadius.setText(String.format(getString(R.string.lb_radius_in_metters), getFilters().distance));
        // This setProgress runs before the listener is attached on the next line, so loading the
        // stored value does not mark hasChanges.
        sbRadius.setProgress(getFilters().distance);
        sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any move of the radius counts as a change, even if the user returns to the
                // starting value.
                hasChanges = true;
                getFilters().distance = progress;
                tvRadius.setText(String.format(getString(R.string.lb_radius_in_metters), getFilters().distance));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cbShowNeighbors = (AppCompatCheckBox) v.findViewById(R.id.cb_show_neighbor);
        cbShowNeighbors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This writes the shared filter at once, not on apply; apply compares it with the
                // value captured in onCreateView.
                getFilters().isDistance = isChecked;
                sbRadius.setEnabled(isChecked);
            }
        });

        // Cleared after all views are set up, so only later user actions mark a change.
        hasChanges = false;

        // Si estamos en el mapa procedemos a capturar la posición central del mapa
        if (onFiltersChangeListener != null && onFiltersChangeListener instanceof MapActivity) {
            // Each opening over the map stores the current map centre as the neighbour filter's
            // centre; apply later reports this coordinate to the host.
            getFilters().coordinate = ((MapActivity) onFiltersChangeListener).getCurrentMapCenter();
        }
        // These snapshots are taken after the centre is stored; onResume writes them back, so a
        // resume returns the radius and the neighbour toggle to these values.
        newProgress = sbRadius.getProgress();
        newProgressChange = getFilters().isDistance;

        // Capturamos si se encuentra la tabla de tarjetas
        {
            try {
                // The card checkbox is shown only when the external database has this table; if
                // the lookup throws, it is hidden as well.
                if (!DBManager.getInstance().existTableInExternalDatabase("lptg"))
                    cbWithCard.setVisibility(View.GONE);
            } catch (Exception e) {
                cbWithCard.setVisibility(View.GONE);
            }
        }

        // Si el FiltersFragment este contenido en la clase de UpdaterPlaces no puede mostrar UpdaterPlaces
        if(onFiltersChangeListener != null && onFiltersChangeListener instanceof UpdatersActivity){
            // On the updaters screen the updater-places checkbox would be redundant, so it is
            // hidden; its stored value is still applied.
            cbUpdaterPlaces.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onResume() {
        // Runs after onCreateView, so the restored values go through the listeners attached there.
        super.onResume();

        // Setting the field before setChecked keeps it correct even if the checkbox already holds
        // the same state and its listener does not fire.
        getFilters().isDistance = newProgressChange;
        sbRadius.setProgress(newProgress);
        cbShowNeighbors.setChecked(getFilters().isDistance);

        // The radius is editable only while the neighbour filter is on.
        sbRadius.setEnabled(getFilters().isDistance);

        // Refreshes the host's filter button so it matches the current shared Filters whenever the
        // dialog comes back.
        setFilterIcon(getActivity());
    }

    @Override
    public void onItemClick(MultiFilter multiFilter) {
        // Each case fills the right-hand panel with a fresh MultiSelectAdapter built over the
        // matching shared map; any other type returns before the panel is shown.
        switch (multiFilter.key) {
            case CITY: {
                tvMultiSelect.setText(R.string.lb_filter_by_city);
                int regionId = ConoceCubaApp.getApp().getAppRegion();
                // Cities come from a string array chosen by the app's current region, not from the
                // database.
                String[] cities = getContext().getResources().getStringArray(ConoceCubaApp.getCitiesFromRegion(regionId));
                multiSelectAdapter = new MultiSelectAdapter(MultiFilterType.CITY, getFilters().cities, cities);
                rvItems.setAdapter(multiSelectAdapter);
                break;
            }
            case CATEGORY: {
                tvMultiSelect.setText(R.string.lb_filter_by_category);

                // Sub-categories are limited to the selected macro categories when there are any,
                // otherwise all are read.
                Cursor cursor = getSubCategoryCursor();

                Integer keys[] = new Integer[cursor.getCount()];
                String values[] = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    // Column 0 holds the id used as the key and column 1 the label, matching the
                    // parser below.
                    keys[i] = cursor.getInt(0);
                    values[i] = cursor.getString(1);
                    i++;
                }

                multiSelectAdapter = new MultiSelectAdapter(MultiFilterType.CATEGORY, getFilters().categories, values, keys, null, false, SelectStrategy.ALL_SELECTED, new MultiSelectAdapter.DataFilterParser() {
                    @Override
                    public String parse(Cursor cursor) {
                        return cursor.getString(1);
                    }
                });
                rvItems.setAdapter(multiSelectAdapter);
                break;
            }
            case MACRO_CATEGORY: {
                tvMultiSelect.setText(R.string.lb_filter_by_macro);
                // Macro categories come from the app, and their names are string resource ids
                // resolved to text here.
                MacroCategory[] categories = ConoceCubaApp.getApp().getCategories();
                Integer keys[] = new Integer[categories.length];
                String values[] = new String[categories.length];
                for (int i = 0; i < categories.length; i++) {
                    keys[i] = categories[i].id;
                    values[i] = ConoceCubaApp.getApp().getResources().getString(categories[i].name);
                    ContentValues extraData = new ContentValues();
                    extraData.put(MultiSelectAdapter.KEY_EXTRA_DATA_TEXT, String.valueOf(categories[i].icon));
                    extraData.put(MultiSelectAdapter.KEY_EXTRA_DATA_COLOR, String.valueOf(categories[i].color));
                }

                multiSelectAdapter = new MultiSelectAdapter(MultiFilterType.MACRO_CATEGORY, getFilters().macroCategories,
                        values, keys, null, false, SelectStrategy.ALL_SELECTED, new MultiSelectAdapter.DataFilterParser() {
                    @Override
                    public String parse(Cursor cursor) {
                        // Here column 1 holds a resource id as text, for example "2131886200",
                        // which is parsed and resolved to its string.
                        return getContext().getResources().getString(Integer.parseInt(cursor.getString(1)));
                    }
                });
                rvItems.setAdapter(multiSelectAdapter);

                break;
            }
            default:
                return;
        }

        lyMultiSelect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Any button press while the panel is open commits it; pressing apply with the panel open
        // both merges the selection and applies in one click.
        if (lyMultiSelect.getVisibility() == View.VISIBLE) {
            lyMultiSelect.setVisibility(View.GONE);
            hasChanges |= multiSelectAdapter.isHasChanges();

            if (multiSelectAdapter.isHasChanges()) {
                Map<Integer, String> selectedItems = multiSelectAdapter.getSelectedItems();

                switch (multiSelectAdapter.getTarget()) {
                    case CITY: {
                        // The adapter's map replaces the shared one outright rather than being
                        // merged into it.
                        getFilters().cities = selectedItems;
                        break;
                    }
                    case CATEGORY: {
                        getFilters().categories = selectedItems;
                        break;
                    }
                    case MACRO_CATEGORY: {
                        getFilters().macroCategories = selectedItems;
                        // Sub-categories depend on the chosen macro categories, so a new macro
                        // selection drops any sub-category picks.
                        getFilters().categories.clear();
                        break;
                    }
                }

                // A new adapter is built so the list rows show the updated selections.
                rvMultiFilters.setAdapter(getMultiFilterAdapter());
            }
        }

        switch (v.getId()) {
            // Back falls through to apply, so leaving the dialog this way also saves and reports
            // the checkbox states.
            case R.id.bt_back:
            case R.id.bt_apply: {
                if (onFiltersChangeListener != null) {
                    Filters currentFilters = getFilters();

                    // Each comparison runs before the matching assignment below; reversing the
                    // order would make every comparison equal and miss checkbox edits.
                    hasChanges |= currentFilters.onlyOpen != cbOnlyOpened.isChecked();
                    hasChanges |= currentFilters.onlyNew != cbOnlyNew.isChecked();
                    hasChanges |= currentFilters.onlyUpdated != cbOnlyUpdate.isChecked();
                    hasChanges |= currentFilters.withCard != cbWithCard.isChecked();
                    hasChanges |= currentFilters.updaterPlaces != cbUpdaterPlaces.isChecked();
                    // The neighbour box writes the shared filter at once, so it is compared with
                    // the value the dialog opened with.
                    hasChanges |= currentFilters.isDistance != newProgressChange;

                    currentFilters.onlyOpen = cbOnlyOpened.isChecked();
                    currentFilters.onlyNew = cbOnlyNew.isChecked();
                    currentFilters.onlyUpdated = cbOnlyUpdate.isChecked();
                    currentFilters.withCard = cbWithCard.isChecked();
                    currentFilters.updaterPlaces = cbUpdaterPlaces.isChecked();

                    // Built after the checkbox values are stored, so it reflects what the user
                    // just chose.
                    List<QueryFilter> filtersSelected = getQueryFilters();

                    setFilterIcon(filtersSelected, null);

                    // Se comprueba si se han realizado cambios en el filtro
                    hasChanges |= (mVersion == version);

                    // Actualizamos la versión del filtro
                    if (hasChanges) {
                        // The shared counter is bumped once per reported apply and copied into
                        // this instance.
                        mVersion = ++version;
                    }

                    if (hasChanges) // Si deciden aplicar el filtro pero no han realizado cambios entonces no se debe de avisar
                    {
                        onFiltersChangeListener.onFiltersChange(filtersSelected);
                    }

                }

                // Si se está haciendo filtrado por distancia
                if (onFiltersChangeListener != null && getFilters().coordinate != null) {
                    // This runs whenever a coordinate is stored and there is a listener, even when
                    // isDistance is false and nothing changed. On a map host that is every apply or
                    // back, because onCreateView stores the map centre.
                    onFiltersChangeListener.onFilterDistanceChange(getFilters().coordinate, getFilters().distance);
                }

                // The dialog closes after any apply or back, whether or not the host was notified.
                dismiss();
                break;
            }
            case R.id.bt_reset_filter: {
                cbOnlyOpened.setChecked(false);
                cbOnlyNew.setChecked(false);
                cbOnlyUpdate.setChecked(false);
                cbWithCard.setChecked(false);
                cbUpdaterPlaces.setChecked(false);
                // This value matches the default radius written by cleanFilters.
                sbRadius.setProgress(5);
                cbShowNeighbors.setChecked(false);

                // Clears the shared maps, flags and centre and resets version to 0, so the next
                // new instance's first apply always reports.
                cleanFilters();

                rvMultiFilters.setAdapter(getMultiFilterAdapter());

                // After clearing this list is normally empty, so the host is told to show
                // everything and the filter button returns to its plain look.
                List<QueryFilter> filtersSelected = getQueryFilters();

                setFilterIcon(filtersSelected, null);

                // Reset always notifies a listener, whether or not anything was set, and does not
                // call onFilterDistanceChange.
                if (onFiltersChangeListener != null)
                    onFiltersChangeListener.onFiltersChange(filtersSelected);
                dismiss();
                break;
            }
        }
    }

    /**
     * Turns the shared Filters into QueryFilters in a fixed order. Macro category, sub-category
     * and neighbour filters are built only when the host is MapActivity; the others apply to every
     * host.
     */
    public List<QueryFilter> getQueryFilters() {
        List<QueryFilter> filtersSelected = new ArrayList<>();

        Filters currentFilters = getFilters();

        if (!currentFilters.cities.isEmpty()) { // Si estamos filtrando por ciudad
            // Ids are joined in the map's key order, for example keys 3 and 7 give "3,7".
            String keys = ArrayUtils.join(currentFilters.cities.keySet().toArray(), ",");
            filtersSelected.add(new PlaceCitiesFilter(keys));
        }

        if (onFiltersChangeListener instanceof MapActivity && !currentFilters.macroCategories.isEmpty()) { // Si estamos filtrando por una macro categoría
            String keys = ArrayUtils.join(currentFilters.macroCategories.keySet().toArray(), ",");
            filtersSelected.add(new PlaceMacroCategoryFilter(keys));
        }

        if (onFiltersChangeListener instanceof MapActivity && !currentFilters.categories.isEmpty()) { // Si estamos filtrando por una categoría
            String keys = ArrayUtils.join(currentFilters.categories.keySet().toArray(), ",");
            filtersSelected.add(new PlaceCategoryFilter(keys));
        }

        // A radius of 0 adds no neighbour filter even when the toggle is on.
        if (currentFilters.isDistance && currentFilters.distance > 0 && (onFiltersChangeListener instanceof MapActivity)) { // Si estamos filtrando por distancia
            filtersSelected.add(new PlaceNeighborFilter(currentFilters.coordinate, currentFilters.distance));
        }

        if (currentFilters.onlyOpen) { // Solo lugares abiertos
            filtersSelected.add(new PlaceIsOpenFilter());
        }

        // With both boxes ticked, a place matches if it is new or updated: one DisjunctionFilter
        // of the two. With one ticked only that filter is added, for example onlyNew alone yields
        // a single PlaceOnlyNewFilter.
        if (currentFilters.onlyUpdated && currentFilters.onlyNew){ // Nuevos lugares o lugares actualizados
            filtersSelected.add(new DisjunctionFilter(Arrays.asList(new PlaceOnlyNewFilter(), new PlaceOnlyUpdatedFilter())));
        }else{
            if (currentFilters.onlyNew) { // Solo lugares nuevos
                filtersSelected.add(new PlaceOnlyNewFilter());
            }

            if (currentFilters.onlyUpdated) { // Solo lugares actualizados
                filtersSelected.add(new PlaceOnlyUpdatedFilter());
            }
        }

        if (currentFilters.withCard) { // Solo lugares con tarjeta
            filtersSelected.add(new PlaceWithCardFilter());
        }

        if (currentFilters.updaterPlaces) { // Solo lugares de actualizadores
            filtersSelected.add(new PlaceIsUpdaterFilter());
        }

        return filtersSelected;
    }

    /**
     * A null list is recomputed from the shared Filters and a null activity falls back to the
     * attached one. The host's filter button then shows its plain or highlighted look based on
     * whether the list is empty.
     */
    private void setFilterIcon(List<QueryFilter> filtersSelected, Activity activity) {
        if (filtersSelected == null) {
            filtersSelected = getQueryFilters();
        }

        if (activity == null) {
            activity = getActivity();
        }

        // Either view may be absent from a given host, so each is styled only if found.
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.ib_filters);

        View layoutBt = activity.findViewById(R.id.lyt_btn_filters);
        if (layoutBt != null) {
            if (filtersSelected.isEmpty()) {
                layoutBt.setBackgroundResource(R.drawable.shape_round_box);
            } else {
                layoutBt.setBackgroundResource(R.drawable.shape_round_box_orange);
            }
        }

        if (imageButton != null) {
            // For material
            if (imageButton instanceof FloatingActionButton) {
                // From Lollipop on, the colour comes from a state-list selector driven by
                // setSelected below; M and later use the overload that takes a theme. Older
                // versions set a fixed colour instead: white when empty, primary otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageButton.setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_filter_fab, null));
                    } else {
                        imageButton.setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_filter_fab));
                    }
                } else {
                    boolean select = filtersSelected.isEmpty();
                    imageButton.setBackgroundColor(activity.getResources().getColor(select ? android.R.color.white : R.color.colorPrimary));

                }

                imageButton.setSelected(!filtersSelected.isEmpty());
            }

            // The icon switches to the filled variant whenever at least one filter is active.
            imageButton.setImageResource(filtersSelected.isEmpty() ? R.drawable.ic_action_filter : R.drawable.ic_action_filter_filled);
        }
    }

    /**
     * Public entry that lets a host refresh its button without building a filter list itself.
     */
    public void setFilterIcon(Activity activity) {
        setFilterIcon(null, activity);
    }

    /**
     * Lets the host push a new centre and radius from outside the dialog. A null centre does
     * nothing; a radius of 0 only stores the centre. Otherwise the neighbour filter is turned on
     * and the host is notified of both the distance and the rebuilt filter list. The listener must
     * be set and be an Activity, since it is cast for the icon update.
     */
    public void refreshNeighborData(GeoPoint coordinate, int distance) {
        if (coordinate == null) return;

        getFilters().coordinate = coordinate;

        if (distance == 0) return;

        getFilters().distance = distance;
        getFilters().isDistance = true;
        setFilterIcon((Activity) onFiltersChangeListener);

        hasChanges = true;
        onFiltersChangeListener.onFilterDistanceChange(coordinate, distance);
        onFiltersChangeListener.onFiltersChange(getQueryFilters());
    }

    public void setOnFiltersChangeListener(OnFiltersChangeListener onFiltersChangeListener) {
        this.onFiltersChangeListener = onFiltersChangeListener;
    }

    private Cursor getSubCategoryCursor() {
        try {
            Filters currentFilters = FiltersFragment.getFilters();
            // A null argument is passed when no macro category is selected, and the database call
            // receives it unchanged.
            String categories = !currentFilters.macroCategories.isEmpty() ? ArrayUtils.join(currentFilters.macroCategories.keySet().toArray(), ",") : null;

            return DBManager.getInstance().getSubCategoriesByMacro(categories);
        } catch (Exception e) {
            // Any database error yields null instead of a cursor.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the left list of multi-select rows from the host's class: the city row is left out on
     * the map, and the macro and sub-category rows are left out on the category and updaters
     * screens. Row clicks come back to onItemClick.
     */
    private MultiFiltersAdapter getMultiFilterAdapter() {
        List<MultiFilter> multiFilterList = new ArrayList<>();

        if (!(onFiltersChangeListener instanceof MapActivity)) { // En el mapa no se filtra por ciudad
            multiFilterList.add(new MultiFilter(MultiFilterType.CITY, SelectStrategy.ALL_SELECTED, R.string.lb_filter_by_city, getFilters().cities, R.drawable.ic_location_city));
        }

        if (!(onFiltersChangeListener instanceof CategoryActivity) && !(onFiltersChangeListener instanceof UpdatersActivity)) {
            multiFilterList.add(new MultiFilter(MultiFilterType.MACRO_CATEGORY, SelectStrategy.ALL_SELECTED, R.string.lb_filter_by_macro, getFilters().macroCategories, R.drawable.ic_filter_category));
            multiFilterList.add(new MultiFilter(MultiFilterType.CATEGORY, SelectStrategy.ALL_SELECTED, R.string.lb_filter_by_category, getFilters().categories, R.drawable.ic_subcategory));
        }

        MultiFiltersAdapter multiFilterAdapter = new MultiFiltersAdapter(multiFilterList);
        multiFilterAdapter.setOnItemClickListener(this);
        return multiFilterAdapter;
    }

    /**
     * Does nothing until the shared object has been created. It resets all settings to defaults
     * and sets version to 0, which affects the apply check in every later instance.
     */
    public static void cleanFilters() {
        if (filters != null) {
            filters.onlyOpen = false;
            filters.onlyNew = false;
            filters.onlyUpdated = false;
            filters.withCard = false;
            filters.updaterPlaces = false;
            filters.coordinate = null;
            // The default radius is 5, which also leaves the neighbour filter eligible once
            // re-enabled.
            filters.distance = 5;
            filters.isDistance = false;
            filters.cities.clear();
            filters.macroCategories.clear();
            filters.categories.clear();
            version = 0;
        }
    }

    /**
     * Static, so the selections outlive the dialog and are shared by every host that opens it.
     */
    private static Filters filters;

    /**
     * Each map holds the selected ids with their display labels. distance is the radius in metres
     * shown by the seek bar, and coordinate is the centre for the neighbour filter.
     */
    public static class Filters {
        /**
         * The int default is 0 until cleanFilters or the seek bar sets it; getQueryFilters skips
         * the neighbour filter while it is 0.
         */
        public int distance;
        public GeoPoint coordinate;
        public boolean isDistance;
        public boolean onlyOpen;
        public boolean onlyNew;
        public boolean onlyUpdated;
        public boolean withCard;
        public boolean updaterPlaces;
        public Map<Integer,String> cities = new HashMap<>();
        public Map<Integer,String> macroCategories = new HashMap<>();
        public Map<Integer,String> categories = new HashMap<>();
    }

    /**
     * Both callbacks run on the main thread from the dialog's click handling or from
     * refreshNeighborData.
     */
    public interface OnFiltersChangeListener {

        void onFiltersChange(List<QueryFilter> queryFilters);

        /**
         * The int radius from Filters is widened to float when passed here.
         */
        void onFilterDistanceChange(GeoPoint coordinate, float distance);
    }
}
