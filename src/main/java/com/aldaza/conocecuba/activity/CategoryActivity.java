/*
 * Shows one macro category as a collapsing header (category image plus a banner slider) above a
 * grid of expandable subcategory groups, with places loaded into a group only when it is first
 * expanded. onCreate builds the header views, then setupContent reads the category from the
 * intent, and then loadData queries a summary row per subcategory that populateAdapter turns into
 * groups. The filters from FiltersFragment and the search text in queryString are shared state:
 * every change to either reruns loadData and then populateAdapter. Banners are kept in sliders,
 * indexed by the position each slide stores in its bundle, and onSliderClick uses that index to
 * open a place or a publication.
 */
package com.aldaza.conocecuba.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.SuggestionAdapter;
import com.aldaza.conocecuba.binding.item.ExpCategoryHeaderItem;
import com.aldaza.conocecuba.binding.item.PlaceListItem;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.db.filters.PlaceCategoryFilter;
import com.aldaza.conocecuba.db.filters.PlaceDataJoinFilter;
import com.aldaza.conocecuba.db.filters.PlaceDeepSearchFilter;
import com.aldaza.conocecuba.db.filters.PlaceRegionFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.aldaza.conocecuba.model.Slider;
import com.aldaza.conocecuba.model.SubCategoryInfo;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.aldaza.conocecuba.utils.ArrayUtils;
import com.aldaza.conocecuba.utils.LanguageHelper;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.oscim.core.GeoPoint;

public class CategoryActivity extends AppCompatActivity implements FiltersFragment.OnFiltersChangeListener,
		SearchView.OnQueryTextListener, BaseSliderView.OnSliderClickListener {
	/**
	 * Intent extra holding a subcategory id whose group opens already expanded; populateAdapter
	 * reads it with -1 as the default.
	 */
	public static final String INTENT_CATEGORY = "directory.intent.category";
	CollapsingToolbarLayout collapsingToolbarLayout;
	FiltersFragment filterFragment;
	ImageView ivCategory;
	RecyclerView recyclerCategories;
	SliderLayout sliderLayout;
	/**
	 * Stops the tutorial prompt from reappearing on every onResume of this same activity instance.
	 */
	private boolean helpShowed;
	private Toolbar toolbar;
	private MacroCategory macroCategory;
	private ArrayList<SubCategoryInfo> subcategories;
	private RelativeLayout emptyView;
	/**
	 * Base filters for every query; loadData and getPlaceByCategoryCursor copy them into a new
	 * list before adding their own, so this list is not grown by them.
	 */
	private List<QueryFilter> filters;
	private GroupAdapter groupAdapter;
	/**
	 * Null, or the trimmed submitted search text; when not empty, it adds a PlaceDeepSearchFilter
	 * to both the summary query and the places query.
	 */
	String queryString;
	/**
	 * Two thirds of the screen width, e.g. 1080 px wide gives 720 px.
	 */
	int imageHeight;
	/**
	 * Slot 0 is the default category-image slide and slots 1..n are banners in cursor order; it
	 * stays null when no banner is active.
	 */
	Slider[] sliders;
	/**
	 * Only place rows react to taps; header items fall through. The details screen gets the place
	 * id and the current macro category.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(Item item, View view) {
			if (item instanceof PlaceListItem) {
				PlaceListItem placeListItem = (PlaceListItem) item;
				Intent srvIntent = new Intent(CategoryActivity.this, PlaceDetailActivity.class);
				srvIntent.putExtra("pid", placeListItem.placeInfo.id);
				srvIntent.putExtra("mid", macroCategory);
				startActivity(srvIntent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lets the saved bundle resolve the app's own Serializable/Parcelable classes when it is
		// unpacked.
		if (savedInstanceState != null) {
			savedInstanceState.setClassLoader(getClass().getClassLoader());
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// The enter transition waits for the header image; both Picasso callbacks in setupContent
		// resume it, so a failed load does not leave it stuck.
		supportPostponeEnterTransition();
		setUpToolbar();

		filterFragment = FiltersFragment.newInstance(this);
		filterFragment.setCancelable(true);
		filterFragment.setFilterIcon(this);

		// Falls back to an empty list so the addAll calls in the query builders always get a list.
		this.filters = filterFragment.getQueryFilters() == null ? new ArrayList<QueryFilter>() : filterFragment.getQueryFilters();
		// Collapsing toolbar
		collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		collapsingToolbarLayout.setTitleEnabled(false);
		// Append image view
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		imageHeight = (int) Math.round((double) screenWidth * (1 / 1.5d));
		ivCategory = new ImageView(this);
		ivCategory.setMinimumHeight(imageHeight);
		ivCategory.setMaxHeight(imageHeight);
		ivCategory.setMaxWidth(screenWidth);
		ivCategory.setMinimumWidth(screenWidth);
		ivCategory.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image goes in at child index 0 and the slider at index 1, so the slider is drawn
		// above the image.
		collapsingToolbarLayout.addView(ivCategory, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
		// Append view slider
		sliderLayout = new SliderLayout(this);
		sliderLayout.setMinimumHeight(imageHeight);
		sliderLayout.setMinimumWidth(screenWidth);
		sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		// Matches the 3100 ms duration passed to startAutoCycle in onResume.
		sliderLayout.setDuration(3100L);
		collapsingToolbarLayout.addView(sliderLayout, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
		// Filter button
		FloatingActionButton imbFilter = (FloatingActionButton) findViewById(R.id.ib_filters);
		imbFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				filterFragment.show(fragmentTransaction, "dialog");
			}
		});
		filterFragment.setOnFiltersChangeListener(this);
		// Content Behind Toolbar
		setupContent();
		// Adapter
		groupAdapter = new GroupAdapter();
		// Six spans per row; the layout manager below takes the adapter's span lookup, so each
		// item decides how many of the six it fills.
		groupAdapter.setSpanCount(6);
		// Widgets
		recyclerCategories = (RecyclerView) findViewById(R.id.rv_categories);
		emptyView = (RelativeLayout) findViewById(R.id.lyt_empty_view);
		// Mount data
		loadData();
		// Populate Adapter
		populateAdapter();
		// Layout Manager
		GridLayoutManager layoutManager = new GridLayoutManager(this, groupAdapter.getSpanCount());
		layoutManager.setSpanSizeLookup(groupAdapter.getSpanSizeLookup());
		groupAdapter.setOnItemClickListener(onItemClickListener);
		recyclerCategories.setAdapter(groupAdapter);
		recyclerCategories.setLayoutManager(layoutManager);
		recyclerCategories.setHasFixedSize(true);
		recyclerCategories.addItemDecoration(new DividerItemDecoration(CategoryActivity.this, 1));
	}

	/**
	 * Any exception here, such as a missing "mid" extra, is printed and the remaining steps are
	 * skipped.
	 */
	private void setupContent() {
		try {
			macroCategory = (MacroCategory) getIntent().getSerializableExtra("mid");

			getSupportActionBar().setTitle(macroCategory.name);

			if (Build.VERSION.SDK_INT >= 21) {
				// The transition name is the same asset path that Picasso loads below.
				ivCategory.setTransitionName("file:///android_asset/tags/" + macroCategory.id + ".jpg");
			}
			Picasso.with(getApplicationContext())
					.load("file:///android_asset/tags/" + macroCategory.id + ".jpg")
					.noFade()
					.into(ivCategory, new Callback() {
						@Override
						public void onSuccess() {
							supportStartPostponedEnterTransition();
						}

						@Override
						public void onError() {
							supportStartPostponedEnterTransition();
						}
					});
			loadSliders();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds one slide for the category image, then one slide per active banner for today, this
	 * category and the app region. The date key is yyMMdd followed by six zeros, a 12-digit number
	 * for the start of today.
	 */
	private void loadSliders() throws Exception {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
		String todayStr = dateFormat.format(calendar.getTime()) + "000000";

		Cursor sliderCursor = DBManager.getInstance().getActiveBanners(todayStr, macroCategory.id, ConoceCubaApp.getApp().getAppRegion());
		byte[] image;
		if (sliderCursor.getCount() > 0) {
			// One extra slot, because index 0 holds the default slide.
			sliders = new Slider[sliderCursor.getCount() + 1];
			Slider defaultSlider = new Slider();
			defaultSlider.id = 0;
			defaultSlider.object = 0;
			defaultSlider.target = 0;
			DefaultSliderView defTextSliderView = new DefaultSliderView(this);
			defTextSliderView.setPicasso(Picasso.with(getApplicationContext()));
			defTextSliderView.image("file:///android_asset/tags/" + macroCategory.id + ".jpg")
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);
			defTextSliderView.bundle(new Bundle());
			// This position is what onSliderClick reads to index sliders; position 0 marks the
			// default slide.
			defTextSliderView.getBundle().putInt("position", 0);
			sliderLayout.addSlider(defTextSliderView);
			sliders[0] = defaultSlider;
			int cnt = 1;
			while (sliderCursor.moveToNext()) {
				Slider placeItem = new Slider();
				placeItem.id = sliderCursor.getInt(0);
				placeItem.object = sliderCursor.getInt(1);
				placeItem.target = sliderCursor.getInt(2);
				image = sliderCursor.getBlob(3);
				// A blob of 10 bytes or fewer counts as no image of its own.
				boolean hasImgData = !(image == null || image.length <= 10);
				DefaultSliderView textSliderView = new DefaultSliderView(this);
				textSliderView.setPicasso(Picasso.with(getApplicationContext()));
				Uri imgUri = null;
				if (hasImgData) {
					// The banner's own image is served by id through the slider content URI.
					imgUri = Uri.withAppendedPath(
							PlaceImagesTable.CONTENT_SLIDER,
							placeItem.id + "");
				} else {
					switch (placeItem.object) {
						case ConoceCubaApp.BANNER_PLACE:
							// Get place image ids
							Cursor imagesCursor = DBManager.getInstance().getImagesIdsByPlaceId(placeItem.target, 1);
							// Build image uri
							Uri baseUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_URI, String.valueOf(ConoceCubaApp.getApp().getAppRegion()));
							while (imagesCursor.moveToNext()) {
								int imgId = imagesCursor.getInt(0);
								imgUri = Uri.withAppendedPath(baseUri, Uri.encode(String.valueOf(imgId)));
							}
							imagesCursor.close();
							break;
						case ConoceCubaApp.BANNER_EVENTS:
						case ConoceCubaApp.BANNER_OFFERS:
						case ConoceCubaApp.BANNER_NEWS:
						case ConoceCubaApp.BANNER_ARTICLES:
							// Publication-type banners use the image of the publication they point
							// to.
							int imgId = DBManager.getInstance().getPublicationImageId(placeItem.target);
							imgUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PUBLICATION_IMAGE,
									Uri.encode(String.valueOf(imgId)));
							break;
						default:
							break;
					}
				}
				// A banner with no image of its own nor of its target shows an empty slide.
				textSliderView
						.image(imgUri != null ? imgUri.toString() : null)
						.setScaleType(BaseSliderView.ScaleType.Fit)
						.setOnSliderClickListener(this);

				textSliderView.bundle(new Bundle());
				textSliderView.getBundle().putInt("position", cnt);
				sliderLayout.addSlider(textSliderView);
				sliders[cnt] = placeItem;
				cnt++;
			}
		}
		// Closed whether or not any banner rows were found.
		sliderCursor.close();
	}

	/**
	 * The title is blanked here; setupContent later sets it to the category name.
	 */
	private void setUpToolbar() {
		this.toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle("");
		}
	}

	@Override
	public void onFiltersChange(List<QueryFilter> queryFilters) {
		this.filters = queryFilters;
		loadData();
		populateAdapter();
	}

	/**
	 * Distance changes are ignored on this screen.
	 */
	@Override
	public void onFilterDistanceChange(GeoPoint center, float distance) {

	}

	/**
	 * Query columns used: 0 id, 1 name, 3 quantity, 4 news, 5 updated; column 2 is not read. Each
	 * subcategory also gets its rotation pivot from the app. Exceptions are swallowed after the
	 * adapter has already been cleared.
	 */
	private void loadData() {
		try {
			groupAdapter.clear();
			List<QueryFilter> placeFilters = new ArrayList<>();
			placeFilters.addAll(this.filters);
			if (!TextUtils.isEmpty(queryString)) {
				placeFilters.add(new PlaceDeepSearchFilter(queryString));
			}
			Cursor cursor = DBManager.getInstance().getCategorySummary(this.macroCategory.id, placeFilters);
			subcategories = new ArrayList<>();
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					SubCategoryInfo subcategory = new SubCategoryInfo();
					subcategory.id = cursor.getInt(0);
					subcategory.name = cursor.getString(1);
					subcategory.quantity = cursor.getInt(3);
					subcategory.news = cursor.getInt(4);
					subcategory.updated = cursor.getInt(5);
					subcategory.pivot = ConoceCubaApp.getApp().getPivotByCategory(subcategory.id);
					subcategories.add(subcategory);
				}
			}
			cursor.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Adds the region, category, data-join and search filters to the user's filters. Rows are
	 * sorted by pc.tcd ascending, then by rating descending. The onExpand code reads the fields by
	 * index: 0 id, 1 name, 2 location flag, 3 logo, 4 keywords, 5 itd, 6 ptd, 7 rating, 9 address;
	 * index 8 serves only the sort.
	 */
	private Cursor getPlaceByCategoryCursor(String categoryId) throws Exception {
		List<QueryFilter> placeFilters = new ArrayList<>();
		placeFilters.addAll(this.filters);
		placeFilters.add(new PlaceRegionFilter(ConoceCubaApp.getApp().getAppRegion()));
		placeFilters.add(new PlaceCategoryFilter(categoryId));
		placeFilters.add(new PlaceDataJoinFilter());
		if (!TextUtils.isEmpty(this.queryString)) {
			placeFilters.add(new PlaceDeepSearchFilter(this.queryString));
		}
		List<String> pFields = Arrays.asList("p._id", "p.pmn", "p.lsh", "p.gld", "pd.kwd", "p.itd", "p.ptd", "p.ntr", "pc.tcd", "pd.sdr");
		List<String> sortFields = new ArrayList<>();
		sortFields.add("pc.tcd ASC");
		sortFields.add("p.ntr DESC");
		return DBManager.getInstance().getPlacesByFilters(
				pFields,
				placeFilters,
				sortFields
		);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_global, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// The SearchView is built in code and set as the action view, with this activity as the
		// suggestion adapter's query listener.
		SearchView searchView = new SearchView(this);
		searchView.setIconifiedByDefault(true);
		searchView.setIconified(true);
		searchView.setBackgroundResource(R.drawable.shape_search_box);

		SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, searchView);
		suggestionAdapter.setOnQueryTextListener(this);
		searchView.setSuggestionsAdapter(suggestionAdapter);

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchItem.setActionView(searchView);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item reports as handled; only Home does something, acting as Back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		s = s.trim();
		queryString = s;
		loadData();

		populateAdapter();
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		if (TextUtils.isEmpty(s)) {
			queryString = null;
			loadData();
			populateAdapter();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The prompt shows only while the app-wide flag is unset; Skip sets the flag at once,
		// while the tutorial button sets it only when the sequence finishes.
		if (!ConoceCubaApp.getApp().getCategoryTutorialShown() && !helpShowed) {
			AlertDialog alert = new AlertDialog.Builder(this)
					.setPositiveButton(R.string.lb_tutorial, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							showHelp();
						}
					})
					.setNegativeButton(R.string.lb_skip, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							ConoceCubaApp.getApp().setCategoryTutorialShowed(true);
						}
					})
					.setIcon(R.drawable.ic_action_help)
					.setTitle(R.string.lb_help)
					.setMessage(R.string.help_welcome)
					.create();
			alert.show();
			helpShowed = true;
		}

		if (sliderLayout != null) {
			// Restarts cycling that onStop halted: 3000 ms delay, 3100 ms duration, auto-recover
			// on.
			sliderLayout.startAutoCycle(3000L, 3100L, true);
		}
	}

	@SuppressWarnings("checkstyle:methodlength")
	private void showHelp() {
		new TapTargetSequence(this).targets(
				// This tap target will target the search button
				TapTarget.forView(findViewById(R.id.action_search),
										  this.getString(R.string.lb_search),
										  this.getString(R.string.category_search_button_help))
						// Specify a color for the outer circle
						.outerCircleColor(R.color.colorAccent)
						// Specify the target radius (in dp)
						.targetRadius(60)
						// Outer circle alpha
						.outerCircleAlpha(0.96f)
						// The "inner" circle color
						.targetCircleColor(android.R.color.white)
						// Specify the size of the title text (in sp)
						.titleTextSize(30)
						// Specify the color of the title text
						.titleTextColor(android.R.color.white)
						// Specify the size of the description text (in sp)
						.descriptionTextSize(20)
						// Specify the color of the description text
						.descriptionTextColor(R.color.category_red)
						// Specify the color of the text
						.textColor(android.R.color.white)
						// Specify a typeface for the text
						.textTypeface(Typeface.SANS_SERIF)
						// Color used to dim the background
						.dimColor(android.R.color.black)
						// Draw a shadow under the outer circle
						.drawShadow(true)
						// Cancelable when touch outside the tap target (does not consider "outer circle")
						.cancelable(true)
						// Keep the target view hidden behind the target circle
						.transparentTarget(false),

				// This tap target will target the filter button
				TapTarget.forView(findViewById(R.id.ib_filters),
								  this.getString(R.string.lb_filters),
								  this.getString(R.string.category_filter_button_help))
						// All options below are optional
						.outerCircleColor(R.color.colorControlActivated)
						.outerCircleAlpha(0.96f)
						.targetCircleColor(android.R.color.white)
						.titleTextSize(30)
						.titleTextColor(android.R.color.white)
						.descriptionTextSize(20)
						.transparentTarget(true)).listener(new TapTargetSequence.Listener() {
			// Marks the tutorial as shown once the sequence finishes
			@Override
			public void onSequenceFinish() {
				ConoceCubaApp.getApp().setCategoryTutorialShowed(true);
			}

			@Override
			public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
			}

			@Override
			public void onSequenceCanceled(TapTarget lastTarget) {
			}
		}).considerOuterCircleCanceled(false).start();
	}

	/**
	 * Adds one ExpandableGroup per subcategory. A group's places are queried only while it holds
	 * just its header (item count 1), so collapsing and re-expanding does not query again.
	 */
	private void populateAdapter() {
		for (final SubCategoryInfo subCategoryInfo : subcategories) {
			ExpCategoryHeaderItem catHeader = new ExpCategoryHeaderItem(subCategoryInfo);
			final ExpandableGroup group = new ExpandableGroup(catHeader);
			ExpCategoryHeaderItem.OnExpandListener onExpandListener = new ExpCategoryHeaderItem.OnExpandListener() {
				@Override
				public void onExpand(ExpandableGroup expandableGroup, int position) {
					CategoryActivity.this.queryString = (CategoryActivity.this.queryString != null && !CategoryActivity.this.queryString.equals("")) ? CategoryActivity.this.queryString : null;
					CategoryActivity.this.filters = ArrayUtils.checkNull(CategoryActivity.this.filters);

					Calendar startCal = GregorianCalendar.getInstance();
					startCal.setTime(new Date());
					startCal.add(Calendar.MONTH, -1);
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
					// The date one month back, in the same 12-digit key form, compared numerically
					// with the itd and ptd columns. A recent itd marks the place as new, which
					// takes precedence over a recent ptd.
					String monthBack = dateFormat.format(startCal.getTime()) + "000000";
					long monthAgo = Long.parseLong(monthBack);

					if (expandableGroup.getItemCount() == 1) { // Expand
						try {
							// Open cursor
							Cursor placesCursor = getPlaceByCategoryCursor(subCategoryInfo.id + "");
							int placesCount = placesCursor.getCount();
							if (placesCount > 0) {
								int pivot = subCategoryInfo.pivot;
								int cnt = 0, flgRate = -1, flgPivot = 0;
								List<PlaceInfo> ordPlaceInfoList = new ArrayList<>();
								// iterate cursor
								while (placesCursor.moveToNext()) {
									PlaceInfo placeInfo = new PlaceInfo(placesCursor.getInt(0));
									placeInfo.name = placesCursor.getString(1);
									placeInfo.hasLocation = placesCursor.getInt(2) == 1;
									placeInfo.logo = placesCursor.getInt(3);
									placeInfo.rating = placesCursor.getInt(7);
									placeInfo.keywords = placesCursor.getString(4);
									placeInfo.address = placesCursor.getString(9);
									long iTime = placesCursor.getLong(5);
									long pTime = placesCursor.getLong(6);
									if (monthAgo <= iTime) {
										placeInfo.isNew = true;
									} else if (monthAgo <= pTime) {
										placeInfo.isUpdated = true;
									}
									// Rotates places rated above 1 so the row at the pivot index
									// comes first. Trace with pivot 1 and rows A(5), B(4), C(3),
									// D(1): A appended [A]; B is the pivot [B,A]; C is inserted at
									// 1 [B,C,A]; D appended [B,C,A,D], with flgRate 3.
									if (placeInfo.rating > 1) {
										if (cnt == subCategoryInfo.pivot) {
											ordPlaceInfoList.add(0, placeInfo);
											flgPivot = 1;
										} else {
											if (flgPivot > 0) {
												ordPlaceInfoList.add(flgPivot, placeInfo);
												flgPivot++;
											} else {
												ordPlaceInfoList.add(placeInfo);
											}
										}
									} else { // Rating <= 1
										if (flgRate < 0) {
											flgRate = cnt;
										}
										ordPlaceInfoList.add(placeInfo);
									}
									cnt++;
								}
								for (PlaceInfo placeInfo : ordPlaceInfoList) {
									expandableGroup.add(new PlaceListItem(placeInfo));
								}
								// Continuing the trace: nextPivot 2 is stored, and the next run
								// gives [C,A,B,D]. Then 3 reaches flgRate 3, so it wraps to 0. A
								// flgRate of 0, meaning the first row is low-rated, never triggers
								// this wrap.
								int nextPivot = pivot + 1;
								if (nextPivot >= placesCount || (flgRate > 0 && nextPivot >= flgRate)) {
									nextPivot = 0;
								}
								// The app reads this back through getPivotByCategory on the next
								// loadData, so the next visit leads with a different place.
								ConoceCubaApp.getApp().setPivotByCategory(subCategoryInfo.id, nextPivot);
							}
							placesCursor.close();
						} catch (Exception ignored) {
						}
					}
				}
			};
			// The group has to be in the adapter before it is toggled open below.
			groupAdapter.add(group);
			// A subcategory chosen in the search opens with its places shown. Its header gets no
			// listener, so a tap only folds it, as after the user's own first expand.
			if (subCategoryInfo.id == getIntent().getIntExtra(INTENT_CATEGORY, -1)) {
				group.onToggleExpanded();
				onExpandListener.onExpand(group, subCategoryInfo.id);
			} else {
				catHeader.setOnExpandListener(onExpandListener);
			}
		}
		// The empty view shows when no subcategory matched the current filters and search.
		emptyView.setVisibility(groupAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		int position = slider.getBundle().getInt("position");
		Slider selectedSlider = sliders[position];
		if (position > 0) {
			Intent intent = new Intent();
			switch (selectedSlider.object) {
				case ConoceCubaApp.BANNER_PLACE:
					intent.setClass(this, PlaceDetailActivity.class);
					intent.putExtra("pid", selectedSlider.target);
					break;
				case ConoceCubaApp.BANNER_EVENTS:
				case ConoceCubaApp.BANNER_OFFERS:
				case ConoceCubaApp.BANNER_NEWS:
				case ConoceCubaApp.BANNER_ARTICLES:
					intent.setClass(this, PublicationDetailActivity.class);
					intent.putExtra("event_detail.intent.param.event_id", String.valueOf(selectedSlider.target));
					break;
				default:
					// Any other banner opens nothing.
					return;
			}
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the drawables under the root view before the activity is torn down.
		View rootView = findViewById(R.id.activity_container);
		AndroidDeviceUtils.unbindDrawables(rootView);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Halts slider cycling while the activity is not visible; onResume starts it again.
		sliderLayout.stopAutoCycle();
		super.onStop();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LanguageHelper.onAttach(newBase));
	}
}
