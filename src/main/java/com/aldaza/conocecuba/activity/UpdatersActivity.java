/*
 * Lists the places marked as updaters in the app's current region, excluding the distributor, and
 * shows the distributor in a separate header above the list. onCreate wires the toolbar, list and
 * filter dialog, then loadDistributor fills the header and sets distributorId before
 * initializeCursor runs the first query. initializeCursor runs again on resume, on each change of
 * the search text and on each filter change, and each run rebuilds placesInfo and swaps in a new
 * adapter. Item clicks index placesInfo by position, so the array and the adapter must come from
 * the same run.
 */
package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.PlaceAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.db.filters.PlaceExcluderFilter;
import com.aldaza.conocecuba.db.filters.PlaceIsUpdaterFilter;
import com.aldaza.conocecuba.db.filters.PlaceRegionFilter;
import com.aldaza.conocecuba.db.filters.PlaceSearchFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.oscim.core.GeoPoint;

public class UpdatersActivity extends AppCompatActivity
		implements SearchView.OnQueryTextListener, PlaceAdapter.OnItemClickListener, FiltersFragment.OnFiltersChangeListener, View.OnClickListener {

	/**
	 * Dialog that owns the user's filters; initializeCursor takes its getQueryFilters list as the
	 * base and appends fixed filters to it.
	 */
	private FiltersFragment filterFragment;
	private PlaceAdapter searchAdapter;
	private RecyclerView rvPlaces;
	/**
	 * Rows of the last query in display order; adapter position i opens placesInfo[i].
	 */
	private PlaceInfo[] placesInfo;
	/**
	 * Trimmed search text, or null when the box is blank so the search filter gets null.
	 */
	private String search;
	/**
	 * Place id of the distributor, 0 until loadDistributor finds one; the list excludes it and the
	 * header click opens it.
	 */
	private int distributorId;

	private TextView distributorName;
	private TextView distributorKeyword;
	private ImageView distributorImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updaters);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		llm.scrollToPosition(0);

		filterFragment = FiltersFragment.newInstance(this);
		filterFragment.setCancelable(true);
		filterFragment.setFilterIcon(this);
		findViewById(R.id.ib_filters).setOnClickListener(this);

		rvPlaces = findViewById(R.id.rv_search_results);
		rvPlaces.setHasFixedSize(true);
		rvPlaces.setLayoutManager(llm);
		// 1 is the vertical orientation, so dividers go between rows.
		rvPlaces.addItemDecoration(new DividerItemDecoration(this, 1));

		// Must run before initializeCursor, because the exclusion filter reads distributorId.
		loadDistributor();

		initializeCursor();
	}

	/**
	 * Column 0 of the distributor row is a place id and column 1 a name. A positive id loads that
	 * place into the header, a name alone shows the built-in distributor logo, and anything else
	 * hides both the label and the header. Exceptions are swallowed, leaving the header as laid
	 * out.
	 */
	private void loadDistributor() {
		try {
			Cursor cursor = DBManager.getInstance().getDistributor();

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				View distributorView = findViewById(R.id.lyt_distributor);
				distributorName = distributorView.findViewById(R.id.list_item_child_title);
				distributorKeyword = distributorView.findViewById(R.id.list_item_child_subttitle);
				distributorImage = distributorView.findViewById(R.id.iv_place_image);

				if (cursor.getLong(0) > 0) {
					Cursor place = DBManager.getInstance().getPlaceById(cursor.getLong(0));
					place.moveToFirst();

					// Categories and name both read column 1, so when the place has no category
					// rows the subtitle shows the name.
					String categories = place.getString(1);
					String name = place.getString(1);
					distributorId = place.getInt(0);
					long logo = place.getLong(2);
					String logoURL = place.getString(6);

					distributorView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// Read at click time, so the header opens whatever id was stored last.
							int id = distributorId;
							intent.setClass(UpdatersActivity.this, PlaceDetailActivity.class);
							intent.putExtra("pid", id);
							UpdatersActivity.this.startActivity(intent);
						}
					});

					bindDistributorData(place.getInt(0), name, categories, logo, logoURL);
					place.close();
				} else if (!TextUtils.isEmpty(cursor.getString(1))) {
					Picasso.with(ConoceCubaApp.getApp())
							.load(PlaceImagesTable.CONTENT_DISTRIBUTOR_LOGO)
							.tag(MapActivity.IMAGE_PLACE)
							.noPlaceholder()
							.into(((ImageView) findViewById(R.id.iv_place_image)));

					TextView tvDistributorName = findViewById(R.id.list_item_child_title);
					tvDistributorName.setText(cursor.getString(1));
				} else {
					findViewById(R.id.tv_lb_distributed_by).setVisibility(View.GONE);
					findViewById(R.id.lyt_distributor).setVisibility(View.GONE);
				}

				cursor.close();
			} else {
				findViewById(R.id.tv_lb_distributed_by).setVisibility(View.GONE);
				findViewById(R.id.lyt_distributor).setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The logo URI is CONTENT_PLACE_LOGO/<region>/<logoId>, each segment URI-encoded; for region 3
	 * and logo 17 it ends in /3/17. The subtitle uses the place's category names, or the
	 * categories argument when there are none.
	 */
	private void bindDistributorData(int placeId, String name, String categories, long logoId, String logoURL) {
		try {
			String keywords = getCategoriesByPlace(placeId);
			Uri imageUri = Uri.withAppendedPath(
					Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO,
							Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion()))), Uri.encode(String.valueOf(logoId)));

			if (keywords.equals("")) keywords = categories;

			if (distributorKeyword != null) distributorKeyword.setText(keywords);

			distributorName.setText(name);

			// A logoId of 0 or less means no stored logo, so the placeholder icon is shown
			// instead.
			if ((imageUri != null) && (logoId > 0))
				Picasso.with(ConoceCubaApp.getApp())
						.load(imageUri)
						.tag(MapActivity.IMAGE_PLACE)
						.placeholder(R.drawable.ic_no_logo).into(distributorImage);
		    else distributorImage.setImageResource(R.drawable.ic_no_logo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends column 1 of each category row with a " - " separator and trims the first separator
	 * off. It returns the empty string when no rows come back, and if the query throws it returns
	 * whatever was collected before the failure.
	 */
	private String getCategoriesByPlace(int placeId) {
		String keywords = "";
		try {
			Cursor cursorWordKeys = DBManager.getInstance().getCategoriesByPlaceId(placeId);

			while (cursorWordKeys.moveToNext())
				keywords += " - " + cursorWordKeys.getString(1);

			cursorWordKeys.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return keywords.isEmpty() ? keywords : keywords.substring(2);
	}

	/**
	 * Re-queries each time the screen returns, so edits made in a detail screen show up. Because
	 * onResume follows onCreate, the first display runs the query twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		filterFragment.setFilterIcon(this);
		initializeCursor();
	}

	/**
	 * The search view is built in code. When the menu is rebuilt with a query already set, the
	 * text and the expanded state are restored, and setQuery fires onQueryTextChange, which
	 * re-queries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_updaters, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView mSearchView = new SearchView(this);
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setIconified(true);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setBackgroundResource(R.drawable.shape_search_box);

		MenuItemCompat.setActionView(searchItem, mSearchView);

		if (search != null) {
			mSearchView.setQuery(search, true);
			mSearchView.setIconified(false);
		}

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Each keystroke runs a full query. For example "  ab " becomes "ab", and "   " becomes null,
	 * which drops the text filter.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		search = newText.trim();
		search = (search.length() > 0 ? search : null);
		initializeCursor();

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the filters button is routed here; the dialog is shown under the tag "dialog".
			case R.id.ib_filters:
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				filterFragment.show(ft, "dialog");
				break;
		}
	}

	@Override
	public void onItemClick(View view, int viewType, int position) {
		try {
			Intent intent = new Intent();
			// A position past the end of placesInfo throws, and the catch only logs it.
			int id = placesInfo[position].id;
			intent.setClass(this, PlaceDetailActivity.class);
			intent.putExtra("pid", id);
			this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Distance changes do not re-query this list.
	 */
	@Override
	public void onFilterDistanceChange(GeoPoint point, float distance) {
	}

	/**
	 * The passed list is ignored; initializeCursor reads the filters from filterFragment again.
	 */
	@Override
	public void onFiltersChange(List<QueryFilter> filters) {
		initializeCursor();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so nothing is passed on to the superclass.
		if (item.getItemId() == android.R.id.home) finish();

		return true;
	}

	/**
	 * Appends the text, distributor exclusion, updater and region filters to the dialog's filters,
	 * orders by p.ntr descending, and copies each row into a PlaceInfo. On an exception it only
	 * logs, so the previous adapter stays on screen.
	 */
	public void initializeCursor() {
		try {
			// id, name and logo of each place
			List<String> projection = new ArrayList<>();
			projection.addAll(Arrays.asList("p._id", "p.pmn", "p.gld"));

			List<QueryFilter> filters = filterFragment.getQueryFilters();

			// The exclusion filter receives the id as a string, which is "0" when no distributor
			// was found.
			filters.addAll(Arrays.asList(new PlaceSearchFilter(search), new PlaceExcluderFilter("" + distributorId), new PlaceIsUpdaterFilter(),
					new PlaceRegionFilter(ConoceCubaApp.getApp().getAppRegion())));

			List<String> order = new ArrayList<>();
			order.add("p.ntr DESC");

			Cursor place = DBManager.getInstance().getPlacesByFilters(projection, filters, order);
			// The array is sized from the row count, so the loop fills every slot.
			placesInfo = new PlaceInfo[place.getCount()];

			int i = 0;
			while (place.moveToNext()) {
				PlaceInfo placeInfo = new PlaceInfo();
				placeInfo.id = place.getInt(0);
				placeInfo.name = place.getString(1);
				placeInfo.logo = place.getInt(2);
				placesInfo[i++] = placeInfo;
			}

			place.close();

			searchAdapter = new PlaceAdapter(this, placesInfo);
			searchAdapter.setOnItemClickListener(this);

			rvPlaces.setAdapter(searchAdapter);

			// The empty view appears only when the query returns no rows.
			findViewById(R.id.lyt_empty_view).setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
