/*
 * Builds the home screen: a drawer, a collapsing header for the current region, and one
 * RecyclerView grid made of Groupie sections. onCreate loads database data into fields (sliders,
 * distributorInfo, favorites, categories, headerAppData). populateAdapter then turns those fields
 * into sections, so the load methods must run first. When the settings, region or update screen
 * returns RESULT_OK, onActivityResult calls reloadMainItems, which re-runs the loaders and pushes
 * the new lists into the existing sections instead of rebuilding the adapter. View clicks, drawer
 * items, search submits and grid taps arrive in onClick, onNavigationItemSelected,
 * onQueryTextSubmit and onItemClick, which start other activities, many of them for a result.
 */
package com.aldaza.conocecuba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.binding.CarouselGroup;
import com.aldaza.conocecuba.binding.HeaderItemDecoration;
import com.aldaza.conocecuba.binding.InsetItemDecoration;
import com.aldaza.conocecuba.binding.item.CategoryCardItem;
import com.aldaza.conocecuba.binding.item.DistributorItem;
import com.aldaza.conocecuba.binding.item.HeaderItem;
import com.aldaza.conocecuba.binding.item.PlaceFavoriteItem;
import com.aldaza.conocecuba.binding.item.RegionOptionsItem;
import com.aldaza.conocecuba.binding.item.SliderItem;
import com.aldaza.conocecuba.binding.item.UpdateOptionItem;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.decoration.CarouselItemDecoration;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.model.DistributorInfo;
import com.aldaza.conocecuba.model.HeaderAppData;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.aldaza.conocecuba.model.Region;
import com.aldaza.conocecuba.model.Slider;
import com.aldaza.conocecuba.task.CheckUpdateTask;
import com.aldaza.conocecuba.task.CleanDBTask;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;
import com.xwray.groupie.Section;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The activity is its own listener for drawer items, view clicks, search text and Groupie item
 * clicks, so each of those callbacks serves several sources.
 */
public class MainActivity extends CustomAppCompactActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, SearchView.OnQueryTextListener, OnItemClickListener {

    /**
     * The toggle is registered as a drawer listener, and it also gets the first chance at
     * options-menu selections in onOptionsItemSelected.
     */
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle;
    protected NavigationView navigationView;

    /**
     * Publication and place counts shown by the region options item. They are saved across
     * recreation under HEADER_DATA so that onCreate can skip the count queries.
     */
    private HeaderAppData headerAppData;
    /**
     * Runs for 2.5 seconds after the first back press. When it finishes it clears exitOnPress,
     * which closes the window for a second press.
     */
    private CountDownTimer shutdownAppTimer;
    /**
     * betweenPadding and gray feed all three item decorations. columnCount (2, 3 or 4) is passed
     * to every category and favourite item. distributorId stays 0 unless the distributor row
     * points to a place.
     */
    private int betweenPadding, columnCount, gray, distributorId;
    /**
     * exitOnPress marks a pending second back press. showUpdate becomes true once an update item
     * has been added, and it stops checkForUpgrade from adding another. tutorialShowed limits the
     * welcome dialog to one showing per activity instance.
     */
    private boolean exitOnPress, showUpdate, tutorialShowed;

    RecyclerView recyclerCategories;
    /**
     * groupAdapter drives the main grid. carouselAdapter holds only slider items and is wrapped by
     * sliderGroup inside sliderSection.
     */
    GroupAdapter groupAdapter, carouselAdapter;
    RegionOptionsItem regionOptionsItem;
    /**
     * Kept as fields so that reloadMainItems can update their contents in place.
     */
    Section categoriesGroup, sliderSection, favoriteSection;
    Group sliderGroup;

    private ImageView ivRegionImage;
    private TextView tvPlaceCount, tvRegionName;

    /**
     * Source lists rebuilt by loadCategories and loadFavorites. The sections are updated from them
     * after each reload.
     */
    ArrayList<CategoryCardItem> categoryCardItems;
    ArrayList<PlaceInfo> favorites;

    DistributorInfo distributorInfo;
    /**
     * Sized to the banner cursor's row count. loadSliders never leaves it null once it returns.
     */
    Slider[] sliders;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Null until loadCategories succeeds. populateAdapter adds no categories section while it is
     * null.
     */
    private MacroCategory[] categories;

    /**
     * Bundle key under which headerAppData is saved and restored.
     */
    final String HEADER_DATA = "hd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only onFinish matters for this timer, so the tick callback is left empty.
        shutdownAppTimer = new CountDownTimer(2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                exitOnPress = false;
            }
        };

        // gray holds the platform white colour. It is passed with betweenPadding to every
        // decoration.
        gray = ContextCompat.getColor(this, android.R.color.white);
        betweenPadding = getResources().getDimensionPixelSize(R.dimen.padding_small);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState draws the toggle icon to match the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ivRegionImage = (ImageView) findViewById(R.id.iv_region_page);
        tvRegionName = (TextView) findViewById(R.id.tv_region_name);
        tvPlaceCount = (TextView) findViewById(R.id.tv_place_count);

        categoryCardItems = new ArrayList<>();

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);

        // The header data area opens region picking and the floating button opens the map, both
        // through onClick.
        findViewById(R.id.lyt_region_data).setOnClickListener(this);
        findViewById(R.id.fab_map).setOnClickListener(this);

        createCommonView();
        // Fills the database-date entry of the drawer menu, so navigationView must already be set.
        setupGeneralInfo();

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        // 12 spans divide evenly into 2, 3 or 4 columns. The adapter's span lookup lets each item
        // claim its own share.
        final int SPAN = 12;
        int width = outMetrics.widthPixels;

        // widthPixels is in pixels. Example: a 1080-wide portrait screen keeps 3. The same screen
        // in landscape, or any width over 1440, gives 4. A width of 320 or less gives 2 even in
        // landscape, because that check runs last.
        columnCount = 3;

        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && width > 480) ||
        width > 1440) {
            columnCount = 4;
        }

        if (width <= 320) {
            columnCount = 2;
        }

        groupAdapter = new GroupAdapter();
        groupAdapter.setSpanCount(SPAN);

        carouselAdapter = new GroupAdapter();

        recyclerCategories = (RecyclerView) findViewById(R.id.rv_categories);

        // On recreation the saved counts and update flag are reused. Only a fresh start runs the
        // count queries.
        if (savedInstanceState != null) {
            headerAppData = savedInstanceState.getParcelable(HEADER_DATA);
            showUpdate = savedInstanceState.getBoolean("show_update");
        } else {
            getGeneralInfo();
        }

        // loadData must come before populateAdapter, which reads sliders, favorites, categories
        // and distributorInfo.
        loadData();
        populateAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, groupAdapter.getSpanCount());
        gridLayoutManager.setSpanSizeLookup(groupAdapter.getSpanSizeLookup());

        groupAdapter.setOnItemClickListener(this);

        recyclerCategories.setAdapter(groupAdapter);
        recyclerCategories.setLayoutManager(gridLayoutManager);

        // Both decorations get the same colour and padding. After section updates the code posts
        // invalidateItemDecorations so they are applied again to the new item positions.
        recyclerCategories.addItemDecoration(
                new HeaderItemDecoration(
                        gray,
                        betweenPadding
                )
        );

        recyclerCategories.addItemDecoration(
                new InsetItemDecoration(
                        gray,
                        betweenPadding
                )
        );


        // Needs headerAppData, which one of the two branches above has set.
        loadTexts();

        // Starts the background update check. An exception thrown here is printed and does not
        // stop onCreate.
        try {
            checkForUpgrade();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * One handler for the header views, the region options item, the update item and the
     * distributor row. Each branch matches a group of view ids and returns after starting its
     * screen.
     */
    @Override
    public void onClick(View v) {
        // The label, count and icon of each publication kind all open PublicationActivity,
        // differing only in the mmod mode. CLEAR_TOP closes any activities above an existing
        // instance in the task instead of stacking a new one.
        if (v.getId() == R.id.tv_label_events || v.getId() == R.id.tv_label_events_count || v.getId() == R.id.iv_events) {
            Intent intent = new Intent(this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_EVENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
            return;
        }

        if (v.getId() == R.id.tv_label_articles || v.getId() == R.id.tv_label_articles_count || v.getId() == R.id.iv_articles) {
            Intent intent = new Intent(this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_ARTICLES);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
            return;
        }

        if (v.getId() == R.id.tv_label_news || v.getId() == R.id.tv_label_news_count || v.getId() == R.id.iv_news) {
            Intent intent = new Intent(this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_NEWS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
            return;
        }

        if (v.getId() == R.id.tv_label_offers || v.getId() == R.id.tv_label_offers_count || v.getId() == R.id.iv_offers) {
            Intent intent = new Intent(this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_OFFERS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
            return;
        }

        // setFlags replaces any existing flags rather than adding to them. The intent is built
        // from the application context.
        if (v.getId() == R.id.fab_map) {
            Intent intent = new Intent(ConoceCubaApp.getApp(), MapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        // The result is handled in onActivityResult, which reloads the whole screen for the chosen
        // region on RESULT_OK.
        if (v.getId() == R.id.lyt_region_data || v.getId() == R.id.ib_close || v.getId() == R.id.tv_region_name) {
            Intent intent = new Intent(this, PickRegionActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_SELECT_REGION);
            return;
        }

        // On RESULT_OK, onActivityResult removes the update item at position 0 and reloads the
        // screen.
        if (v.getId() == R.id.bt_update) {
            Intent intent = new Intent(this, UpdateActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_UPDATE);
            return;
        }

        // Only a distributor that maps to a place has a detail screen. For a name-only distributor
        // the tap does nothing, and a failed launch is ignored.
        if (v.getId() == R.id.lyt_distributor) {
            if (distributorId > 0) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(this, PlaceDetailActivity.class);
                    intent.putExtra("pid", distributorId);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Looks up the category ids present in the current region, maps them to MacroCategory objects,
     * and rebuilds categoryCardItems in that order using the current columnCount. An exception
     * leaves categories and the card list as far as they got.
     */
    private void loadCategories() {
        try {
            Integer[] presentCategories = DBManager.getInstance().getPresentCategories(ConoceCubaApp.getApp().getAppRegion());
            categories = ConoceCubaApp.getApp().getCategoriesById(presentCategories);
            // Cleared so that a reload replaces the previous region's cards instead of appending
            // to them.
            categoryCardItems.clear();

            for (MacroCategory category : categories) {
                categoryCardItems.add(new CategoryCardItem(category, this.columnCount));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the fields that populateAdapter reads. Each loader catches its own errors, so one
     * failure leaves only that part empty while the others still load.
     */
    private void loadData() {
        try {
            loadSliders();
            loadDistributor();
            loadFavorites();
        } catch (Exception e) {
        }

        loadCategories();
    }

    /**
     * Reuses the same favorites list, clearing it and refilling it from the favourite-places
     * query, with column 0 as id, 1 as name and 2 as logo. A failure part-way keeps the rows
     * already read.
     */
    private void loadFavorites() {
        Cursor cursor = null;

        try {
            if (favorites == null) {
                favorites = new ArrayList<>();
            } else {
                favorites.clear();
            }

            cursor = DBManager.getInstance().getFavoritePlacesByName(null, null, null, null, null, 12);

            while (cursor.moveToNext()) {
                PlaceInfo placeInfo = new PlaceInfo();
                placeInfo.id = cursor.getInt(0);
                placeInfo.name = cursor.getString(1);
                placeInfo.logo = cursor.getInt(2);

                favorites.add(placeInfo);
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally so that a failed read does not leave the cursor open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Adds the sections to groupAdapter once. Later reloads change their contents through update
     * and never add sections again.
     */
    private void populateAdapter() {

        // Sections are added in display order: region options, ads carousel, categories,
        // favourites, distributor.
        regionOptionsItem = new RegionOptionsItem(this.headerAppData, region);
        // Taps on the region item's views reach onClick because this activity is its listener.
        regionOptionsItem.setOnClickListener(this);

        Section sec = new Section();
        sec.add(regionOptionsItem);

        this.groupAdapter.add(sec);

        // With hideWhenEmpty, the section shows nothing, header included, while it has no content.
        sliderSection = new Section(new HeaderItem(R.string.lb_ads, 0));
        sliderSection.setHideWhenEmpty(true);

        // Needs sliders to be non-null, which loadSliders guarantees.
        this.sliderGroup = makeSliderCarouselGroup();
        this.sliderSection.add(this.sliderGroup);

        this.groupAdapter.add(sliderSection);

         // Skipped when loadCategories failed before categories was set. In that case
         // categoriesGroup stays null.
         if (categories != null) {
             Section categoriesSection = new Section();
             // A header tap sorts a copy of the cards by CategoryCardItem's own ordering and
             // pushes it into categoriesGroup. categoryCardItems keeps its original order.
             final View.OnClickListener headerClick = new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     ArrayList<CategoryCardItem> sortedCategoryCardItems = new ArrayList<>(categoryCardItems);
                     Collections.sort(sortedCategoryCardItems);
                     categoriesGroup.update(sortedCategoryCardItems);
                     // Posted so that the decoration offsets are recomputed after the update has
                     // reached the RecyclerView.
                     recyclerCategories.post(new Runnable() {
                         @Override
                         public void run() {
                             recyclerCategories.invalidateItemDecorations();
                         }
                     });
                 }
             };
             categoriesSection.setHeader(new HeaderItem(R.string.lb_categories, R.string.lb_find_places_by_categories, 0, headerClick));
             this.categoriesGroup = new Section();
             this.categoriesGroup.update(categoryCardItems);
             categoriesSection.add(this.categoriesGroup);
             groupAdapter.add(categoriesSection);
         }

        // Favourites header. Its button opens FavoritesActivity for a result, and returning from
        // that screen always refreshes this section.
        UpdateOptionItem updateOptionItem = new UpdateOptionItem(
                R.string.lb_favorites,
                R.string.lb_favorites_subtitle,
                R.string.lb_see_all,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
                        startActivityForResult(intent, ConoceCubaApp.ACTIVITY_FAVORITES);
                    }
                }
        );

        this.favoriteSection = new Section(updateOptionItem);
        // With no favourites, the section is hidden together with its header.
        this.favoriteSection.setHideWhenEmpty(true);

        if (this.favorites != null) {
            for (PlaceInfo placeInfo : this.favorites) {
                this.favoriteSection.add(new PlaceFavoriteItem(placeInfo, this.columnCount));
            }
        }

        this.groupAdapter.add(this.favoriteSection);

        // When loadDistributor found no row, distributorInfo stays null and no distributor section
        // is added.
        if (this.distributorInfo != null) {
            DistributorItem distributorItem = new DistributorItem(this.distributorInfo);
            sec = new Section();
            sec.add(distributorItem);
            this.groupAdapter.add(sec);
        }
    }

    /**
     * Adds one SliderItem per banner to carouselAdapter and wraps the adapter in a CarouselGroup
     * with its own decoration. reloadMainItems swaps banners with carouselAdapter.update rather
     * than calling this again.
     */
    private Group makeSliderCarouselGroup() {
        CarouselItemDecoration decoration =
                new CarouselItemDecoration(gray, betweenPadding);

        for (int i = 0; i < sliders.length; i++) {
            carouselAdapter.add(new SliderItem(sliders[i]));
        }

        // Slider taps go to onItemClick, just like taps in the main grid.
        carouselAdapter.setOnItemClickListener(this);
        this.sliderGroup = new CarouselGroup(decoration, carouselAdapter);
        return this.sliderGroup;
    }

    /**
     * Back closes an open drawer first. Otherwise the first press arms exitOnPress, starts the
     * 2.5-second timer and shows a toast. A second press before the timer ends clears filters,
     * resets the update-dialog flag, starts CleanDBTask and lets the activity finish. Presses 1
     * second apart exit; presses 3 seconds apart only re-arm.
     */
    @Override
    public void onBackPressed() {
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            if (exitOnPress) {
                FiltersFragment.cleanFilters();

                // Failures in this cleanup are ignored so that the exit still happens.
                try {
                    ConoceCubaApp.getApp().setUpdateDialogShowed(false);
                    new CleanDBTask().execute();
                } catch (Exception e) {
                }

                super.onBackPressed();
                return;
            }

            exitOnPress = true;

            shutdownAppTimer.start();

            final Context ctx = this;

            Toast.makeText(ctx, R.string.msg_press_to_exit, Toast.LENGTH_SHORT).show();
        } else {
            drawerLayout.closeDrawer(Gravity.START, true);
        }
    }

    /**
     * The drawer toggle handles the home button first. action_settings is consumed here with no
     * action, while the drawer item of the same id opens settings in onNavigationItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer id starts its screen for a result with its own request code. Only the settings
     * and update results are acted on in onActivityResult.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent configIntent = new Intent(this, SettingsActivity.class);
            startActivityForResult(configIntent, ConoceCubaApp.ACTIVITY_SETTINGS);
        }

        if (id == R.id.action_add_ads) {
            Intent intent = new Intent(this, AddBusinessActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_ADD_BUSINESS);
        }

        if (id == R.id.action_update) {
            Intent intent = new Intent(this, UpdateActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_UPDATE);
        }

        if (id == R.id.action_where_update) {
            Intent intent = new Intent(this, UpdatersActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_WHERE_UPDATE);
        }

        if (id == R.id.action_util_info) {
            Intent intent = new Intent(this, UtilInfoActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_UTIL_INFO);
        }

        if (id == R.id.action_info) {
            Intent intent = new Intent(this, InfoActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_INFO);
        }

        if (id == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_HELP);
        }


        // The drawer closes after any selection, and returning true marks the item as handled.
        this.drawerLayout.closeDrawer(Gravity.START);

        return true;
    }

    /**
     * Queries the banners active today in the current region and builds one Slider per row,
     * choosing an image URI for each. It reads column 0 as id, 1 as object type, 2 as target id
     * and 3 as image blob.
     */
    private void loadSliders() {
        Cursor cursor = null;

        try {
            Calendar instance = Calendar.getInstance();
            // Today's date as yyMMdd followed by six zeros gives the twelve-character value passed
            // to getActiveBanners.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");

            String dateValue;

            dateValue = simpleDateFormat.format(instance.getTime());

            dateValue += "000000";

            cursor = DBManager.getInstance().getActiveBanners(dateValue, 0, ConoceCubaApp.getApp().getAppRegion());
            int count = cursor.getCount();

            this.sliders = new Slider[count];

            // After sizing the array, count is reused as the write index.
            count = 0;

            while (cursor.moveToNext()) {
                Slider slider = new Slider();

                slider.id = cursor.getInt(0);
                slider.object = cursor.getInt(1);
                slider.target = cursor.getInt(2);

                byte[] bytes = cursor.getBlob(3);
                // A blob longer than 10 bytes counts as the banner's own image, served by slider
                // id under CONTENT_SLIDER. A shorter or null blob falls back to the target's
                // image.
                final boolean flag = bytes != null && bytes.length > 10;

                if (flag) { // If image value exists..
                    slider.uri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_SLIDER, slider.id + "").toString();
                } else {
                    switch (slider.object) {
                        case ConoceCubaApp.BANNER_PLACE:
                            // For place banners the URI is the place image path for the current
                            // region plus an image id. If several ids come back the last one wins,
                            // and with none the uri is not assigned.
                            Cursor idCursor = DBManager.getInstance().getImagesIdsByPlaceId(slider.target, 1);

                            Uri placeUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_URI,
                                    String.valueOf(ConoceCubaApp.getApp().getAppRegion()));

                            while (idCursor.moveToNext()) {
                                slider.uri = Uri.withAppendedPath(placeUri,
                                        Uri.encode(String.valueOf(idCursor.getInt(0)))).toString();
                            }

                            idCursor.close();

                            break;
                        case ConoceCubaApp.BANNER_EVENTS:
                        case ConoceCubaApp.BANNER_OFFERS:
                        case ConoceCubaApp.BANNER_NEWS:
                        case ConoceCubaApp.BANNER_ARTICLES:
                            // Banners of any publication kind use the publication's image id under
                            // CONTENT_PUBLICATION_IMAGE.
                            int id = DBManager.getInstance().getPublicationImageId(slider.target);

                            slider.uri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PUBLICATION_IMAGE, Uri.encode(String.valueOf(id))).toString();
                            break;
                        // Other object types get no uri.
                        default:
                            break;
                    }
                }

                this.sliders[count++] = slider;
            }
        } catch (Exception exception) {
            // With no banners read, the carousel is built empty.
            if (this.sliders == null)
                this.sliders = new Slider[0];
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens SearchActivity with the query. Returning false also lets SearchView run its default
     * submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search.intent.param.remote_query", query);
            startActivity(intent);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Returning false leaves text changes to SearchView's default behaviour; typing starts no
     * search here.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Writes the database date into the drawer's action_database_date entry. The stored value is
     * read as yyMMddHHmm, then formatted with SimpleDateFormat's default pattern for the device
     * locale.
     */
    private void setupGeneralInfo() {
        String date = getResources().getString(R.string.no_date);

        try {
            date = Utils.getDatabaseDate().date;

            final String YEAR_FIELD, MONTH_FIELD, DAY_FIELD, HOURS_FIELD, MINUTES_FIELD;

            final Calendar instance = GregorianCalendar.getInstance();

            // Characters 0-1 are the year, 2-3 the month, 4-5 the day, 6-7 the hour and 8-9 the
            // minute.
            YEAR_FIELD = date.substring(0, 2);
            MONTH_FIELD = date.substring(2, 4);
            DAY_FIELD = date.substring(4, 6);
            HOURS_FIELD = date.substring(6, 8);
            MINUTES_FIELD = date.substring(8, 10);

            // clear zeroes the seconds and milliseconds, which the set call below does not touch.
            instance.clear();
            // The two-digit year gets 2000 added. Calendar months start at 0, so a month field of
            // 03 is set as 2.
            instance.set(Integer.parseInt(YEAR_FIELD) + 2000, Integer.parseInt(MONTH_FIELD) - 1,
                    Integer.parseInt(DAY_FIELD), Integer.parseInt(HOURS_FIELD), Integer.parseInt(MINUTES_FIELD));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            date = simpleDateFormat.format(instance.getTime());
        } catch (Exception e) {
        }

        // If reading the date fails, the no_date text is shown. If only the parsing fails, for
        // example on a string shorter than 10 characters, the raw stored string is shown.
        Menu menu = this.navigationView.getMenu();
        MenuItem dateMenuItem = menu.findItem(R.id.action_database_date);

        TextView actionView = (TextView) dateMenuItem.getActionView();
        actionView.setGravity(Gravity.CENTER_VERTICAL);
        actionView.setText(date);
    }

    /**
     * Needs headerAppData and the inherited region to be set. The place count fills the
     * lb_places_for_know format string.
     */
    private void loadTexts() {
        tvRegionName.setText(region.name);
        tvPlaceCount.setText(String.format(ConoceCubaApp.getApp().getString(R.string.lb_places_for_know), this.headerAppData.placeCount));
    }

    /**
     * Always replaces headerAppData with a new object, so anything holding the old one must be
     * handed the new one. It queries four publication type codes for the current region plus the
     * total place count. The counts are assigned only after all five queries succeed, so any
     * failure leaves every count at HeaderAppData's defaults.
     */
    private void getGeneralInfo() {
        this.headerAppData = new HeaderAppData();

        try {
            int eventCount = DBManager.getInstance().getPublicationCountByType(
                    22, ConoceCubaApp.getApp().getAppRegion());

            int articleCount = DBManager.getInstance().getPublicationCountByType(
                    25, ConoceCubaApp.getApp().getAppRegion());

            int offerCount = DBManager.getInstance().getPublicationCountByType(
                    23, ConoceCubaApp.getApp().getAppRegion());

            int newsCount = DBManager.getInstance().getPublicationCountByType(
                    24, ConoceCubaApp.getApp().getAppRegion());

            int placesCount = DBManager.getInstance().getPlacesCount();

            this.headerAppData.placeCount = placesCount;
            this.headerAppData.articlesCount = articleCount;
            this.headerAppData.eventsCount = eventCount;
            this.headerAppData.offersCount = offerCount;
            this.headerAppData.newsCount = newsCount;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 13 is the category screen opened from onItemClick, 14 the favourites screen.
        // Favourites and filters are refreshed whatever the result code.
        if (requestCode == ConoceCubaApp.ACTIVITY_CATEGORY || requestCode == ConoceCubaApp.ACTIVITY_FAVORITES) {
            // Runs whatever the result code: the favourite items are rebuilt from a fresh query
            // and replace the section's contents.
            FiltersFragment.cleanFilters();

            loadFavorites();

            List<Item> items = new ArrayList<>();

            for (PlaceInfo placeInfo : favorites) {
                items.add(new PlaceFavoriteItem(placeInfo, this.columnCount));
            }

            this.favoriteSection.update(items);
        }

        // The remaining cases act only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConoceCubaApp.ACTIVITY_SETTINGS) {
                // The drawer menu is re-inflated before reloadMainItems, so that setupGeneralInfo
                // writes the date into the new menu's item.
                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.menu_home_drawer);

                reloadMainItems();
            }

            if (requestCode == ConoceCubaApp.ACTIVITY_SELECT_REGION) {
                reloadMainItems();
            }

            if (requestCode == ConoceCubaApp.ACTIVITY_UPDATE) {
                // checkForUpgrade adds the update item as the first group, so it is removed only
                // when it is still the item at position 0.
                Item item = this.groupAdapter.getItem(0);

                if (item instanceof UpdateOptionItem) {
                    this.groupAdapter.remove(item);
                    this.groupAdapter.notifyItemChanged(0);
                }

                reloadMainItems();
            }
        }
    }

    /**
     * Refreshes every section in place for the current region. Counts, texts, categories,
     * favourites and banners are reloaded into the existing fields and pushed with update.
     * showUpdate is cleared so that a later checkForUpgrade can add a new update item.
     */
    private void reloadMainItems() {
        setupRegion();
        setupGeneralInfo();
        getGeneralInfo();
        // The region card shows the new region's counts.
        regionOptionsItem.headerAppData = headerAppData;
        // getGeneralInfo built a new HeaderAppData, so the item would keep showing the old object
        // until it is reassigned here.
        regionOptionsItem.region = region;
        regionOptionsItem.notifyChanged();
        loadTexts();
        loadCategories();
        loadFavorites();
        this.categoriesGroup.update(this.categoryCardItems);
        this.showUpdate = false;

        try {
            // loadSliders allocates a new array. Its banners are swapped into carouselAdapter, and
            // the same sliderGroup is set again in sliderSection.
            loadSliders();

            List<Group> items = new ArrayList<>();

            for (int i = 0; i < sliders.length; i++) {
                items.add(new SliderItem(sliders[i]));
            }

            this.carouselAdapter.update(items);

            items = new ArrayList<>();
            items.add(this.sliderGroup);

            this.sliderSection.update(items);

            items = new ArrayList<>();

            for (PlaceInfo placeInfo : this.favorites) {
                items.add(new PlaceFavoriteItem(placeInfo, this.columnCount));
            }

            this.favoriteSection.update(items);
        } catch (Exception e) {
        }

        // Posted so that the decorations are recomputed after all the section updates have been
        // applied.
        recyclerCategories.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.recyclerCategories.invalidateItemDecorations();
            }
        });
    }

    /**
     * Saves the counts and the update flag read back in onCreate. A restored showUpdate of true
     * makes checkForUpgrade return without checking.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(HEADER_DATA, headerAppData);
        outState.putBoolean("show_update", showUpdate);
    }

    /**
     * Reloads the header cover for the new region. invalidate drops Picasso's cached copy for that
     * URI so the image is read again. It then puts the region name in the search hint, and
     * failures there are ignored.
     */
    @Override
    protected void onRegionChange(Region region) {
        super.onRegionChange(region);

        Uri coverUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_COVER, ConoceCubaApp.getApp().getAppRegion() + "");

        Picasso.with(ConoceCubaApp.getApp()).invalidate(coverUri);

        Picasso.with(ConoceCubaApp.getApp()).load(coverUri).
                noPlaceholder().into(ivRegionImage);

        try {
            SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
            searchView.setQueryHint(getString(R.string.hint_search_in) + " " + region.name);
        } catch (Exception e) {
        }
    }

    /**
     * Offers the tutorial once per activity instance until the app records it as shown. Skip
     * records it at once. The tutorial button records it only when the tap sequence finishes, so
     * after a cancelled sequence a later instance offers it again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!ConoceCubaApp.getApp().getHomeTutorialShown() && !tutorialShowed)     {
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).
                    setPositiveButton(R.string.lb_tutorial, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showHelp();
                        }
                    }).setNegativeButton(R.string.lb_skip, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConoceCubaApp.getApp().setHomeTutorialShowed(true);
                        }
                    }).setIcon(R.drawable.ic_action_help).setTitle(R.string.lb_help).setMessage(R.string.help_welcome).create();

            alertDialog.show();

            tutorialShowed = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs CheckUpdateTask unless an update item is already shown. When the task reports an update
     * with a connection, it adds an UpdateOptionItem as the first group, with this activity as its
     * click listener. Without a connection nothing changes.
     */
    @Override
    public void checkForUpgrade() {
        if (showUpdate) {
            return;
        }

        CheckUpdateTask checkUpdateTask = new CheckUpdateTask();
        checkUpdateTask.setAppUpdateListener(new CheckUpdateTask.AppUpdateListener() {
            @Override
            public void onUpdateWithConnection() {
                showUpdate = true;

                UpdateOptionItem updateOptionItem = new UpdateOptionItem(
                        R.string.msg_updates_available,
                        R.string.msg_updates_available_exp,
                        R.string.lb_update,
                        MainActivity.this
                );

                // Scrolls to the top so the newly added item is visible.
                recyclerCategories.scrollToPosition(0);
                groupAdapter.add(0, updateOptionItem);
            }

            @Override
            public void onUpdateWithoutConnection() {

            }
        });

        checkUpdateTask.execute();
    }

    /**
     * Reads the first distributor row. If column 0 holds a place id above 0, the name, categories
     * and logo come from that place and distributorId is set, which makes the row tappable in
     * onClick. Otherwise column 1 is the name, and a non-empty name gets the fixed distributor
     * logo. With no rows, distributorInfo stays as it was.
     */
    private void loadDistributor() {
        Cursor cursor = null;

        try {
            cursor = DBManager.getInstance().getDistributor();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                distributorInfo = new DistributorInfo();

                if (cursor.getLong(0) > 0) {
                    // Place columns read: 0 id, 1 name, 2 logo id, 3 categories.
                    Cursor pCursor = DBManager.getInstance().getPlaceById(cursor.getLong(0));

                    pCursor.moveToFirst();

                    distributorInfo.name = pCursor.getString(1);
                    distributorInfo.categories = pCursor.getString(3);
                    distributorId = pCursor.getInt(0);

                    long logoId = pCursor.getLong(2);

                    // The logo URI is CONTENT_PLACE_LOGO, then the current region, then the logo
                    // id. It is left unset when the logo id is 0 or less.
                    if (logoId > 0) {
                        Uri uri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO,
                                Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion())));

                        uri = Uri.withAppendedPath(uri, Uri.encode(String.valueOf(logoId)));

                        distributorInfo.imageUri = uri;
                    }

                    pCursor.close();
                } else {
                    distributorInfo.name = cursor.getString(1);

                    if (!TextUtils.isEmpty(distributorInfo.name)) {
                        distributorInfo.imageUri = PlaceImagesTable.CONTENT_DISTRIBUTOR_LOGO;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs a four-step TapTargetSequence in order: a square the height of the toolbar at its
     * top-left corner, the search action, the region name and the map button.
     */
    private void showHelp() {
        new TapTargetSequence(this)
                .targets(

                        TapTarget.forBounds(new Rect(0, 0, getResources().getDimensionPixelSize(R.dimen.app_toolbar_height),
                                        getResources().getDimensionPixelSize(R.dimen.app_toolbar_height)),
                                getString(R.string.lb_menu), getString(R.string.home_region_button_menu)).
                                outerCircleColor(R.color.colorControlActivated).
                                outerCircleAlpha(0.96f).
                                targetCircleColor(android.R.color.white).
                                titleTextSize(30).
                                titleTextColor(android.R.color.white).
                                descriptionTextSize(20).
                                drawShadow(true).
                                dimColor(android.R.color.black).
                                transparentTarget(true),

                        TapTarget.forView(findViewById(R.id.action_search), getString(R.string.lb_search), getString(R.string.home_search_button_help))
                                .outerCircleColor(R.color.colorAccent)
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(android.R.color.white)   // Specify a color for the target circle
                                .titleTextSize(30)                  // Specify the size (in sp) of the title text
                                .titleTextColor(android.R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(20)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.category_red)  // Specify the color of the description text
                                .textColor(android.R.color.white)            // Specify a color for both the title and description text
                                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                .dimColor(android.R.color.black)            // Dim behind the view with the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .targetRadius(60),


                        TapTarget.forView(findViewById(R.id.tv_region_name), getString(R.string.lb_select_region), getString(R.string.home_region_button_help)).
                                outerCircleColor(R.color.colorControlActivated).
                                outerCircleAlpha(0.96f).
                                targetCircleColor(android.R.color.white).
                                titleTextSize(30).
                                titleTextColor(android.R.color.white).
                                descriptionTextSize(20).
                                transparentTarget(true),
                        TapTarget.forView(findViewById(R.id.fab_map), getString(R.string.lb_map), getString(R.string.home_map_button_help)).
                                outerCircleColor(R.color.colorControlActivated).
                                outerCircleAlpha(0.96f).
                                targetCircleColor(android.R.color.white).
                                titleTextSize(30).
                                titleTextColor(android.R.color.white).
                                descriptionTextSize(20).
                                transparentTarget(true))
                .listener(new TapTargetSequence.Listener() {
                    // Marks the home tutorial as shown once the sequence finishes
                    @Override
                    public void onSequenceFinish() {
                        ConoceCubaApp.getApp().setHomeTutorialShowed(true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                }).start();
    }

    /**
     * Dispatches grid and carousel taps by item type, and each type starts a different screen.
     */
    @Override
    public void onItemClick(Item item, View view) {
        if (item instanceof CategoryCardItem) {
            CategoryCardItem categoryCardItem = ((CategoryCardItem) item);
            Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
            intent.putExtra("mid", categoryCardItem.macroCategory);

            //Increment Category Number of Visits
            ++categoryCardItem.macroCategory.order;
            final int order = categoryCardItem.macroCategory.order;

            // Both the in-memory order and the stored visit count are raised before the category
            // screen opens.
            ConoceCubaApp.getApp().getInternalDB().countMacroCategoryVisit(
                    categoryCardItem.macroCategory.id, order);

            View v = view.findViewById(R.id.iv_category_image);

            // Opened for a result, so returning refreshes favourites. The category image is the
            // shared element, matched by its transition name.
            ActivityCompat.startActivityForResult(
                    this,
                    intent,
                    ConoceCubaApp.ACTIVITY_CATEGORY,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            v,
                            ViewCompat.getTransitionName(v)
                    ).toBundle()
            );
        }

        if (item instanceof SliderItem) {
            Slider slider = ((SliderItem) item).slider;

            Intent intent = new Intent();

            // Place banners pass the target as an int pid, while publication banners pass it as a
            // string id.
            switch (slider.object) {
                case ConoceCubaApp.BANNER_PLACE:
                    intent.setClass(this, PlaceDetailActivity.class);
                    intent.putExtra("pid", slider.target);
                    break;
                case ConoceCubaApp.BANNER_OFFERS:
                case ConoceCubaApp.BANNER_NEWS:
                case ConoceCubaApp.BANNER_ARTICLES:
                case ConoceCubaApp.BANNER_EVENTS:
                    intent.setClass(this, PublicationDetailActivity.class);
                    intent.putExtra("event_detail.intent.param.event_id", String.valueOf(slider.target));
                    break;
                default:
                    // Any other banner opens nothing.
                    return;
            }
            startActivity(intent);
        }

        // The distributor's row is handled as its lyt_distributor view.
        if (item instanceof DistributorItem) {
            onClick(view);
        }

        // Opens the place detail screen for the tapped favourite, using its id as pid.
        if (item instanceof PlaceFavoriteItem) {
            PlaceInfo info = ((PlaceFavoriteItem) item).placeInfo;

            Intent intent = new Intent();
            intent.setClass(this, PlaceDetailActivity.class);
            intent.putExtra("pid", info.id);
            startActivity(intent);
        }
    }
}
