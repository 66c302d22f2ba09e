/*
 * Shows international phone codes, national phone numbers and postal codes as tabs in a ViewPager,
 * and passes the toolbar's search text to the tab fragments. SectionsPagerAdapter keeps a list of
 * three fragments and replaces each entry with the instance the pager actually attaches, so the
 * search reaches the live fragments. PlaceholderFragment picks its data by section number, 1 or 2,
 * and re-queries in updateData. It stores the query first, so a fragment whose view is not built
 * yet applies it later in onViewCreated.
 */
package com.aldaza.conocecuba.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.InternationalPhonesAdapter;
import com.aldaza.conocecuba.adapter.NationalPhonesAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.db.CountryTable;
import com.aldaza.conocecuba.fragment.PostalCodesFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UtilInfoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

	/**
	 * Current search text, or null when the box is empty.
	 */
	private String mQuery;
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_info);

		setUpToolbar();

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
		mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		TabLayout tabLayout = findViewById(R.id.htab_tabs);
		tabLayout.setupWithViewPager(mViewPager);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setUpToolbar() {
		setTitle(R.string.title_activity_util_info);

		toolbar = findViewById(R.id.toolbar);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setCollapsible(false);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.title_activity_util_info);
		}
	}

	/**
	 * The search view is built in code, and its text is not restored when the menu is recreated.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_global, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);

		SearchView mSearchView = new SearchView(this);
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setIconified(true);
		mSearchView.setBackgroundResource(R.drawable.shape_search_box);

		MenuItemCompat.setActionView(searchItem, mSearchView);

		return true;
	}

	/**
	 * The home arrow closes the screen; all other items go to the superclass.
	 */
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
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Empty text becomes null, so the fragments load unfiltered lists.
		mQuery = TextUtils.isEmpty(newText) ? null : newText;

		// getItem hands back the fragment shown at each position, or the one the adapter will
		// show there, so the query reaches the fragments the user sees.
		for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
			Fragment fragment = mSectionsPagerAdapter.getItem(i);
			if (!fragment.isHidden()) {
				if (fragment instanceof PlaceholderFragment) ((PlaceholderFragment) fragment).updateData(mQuery);
				if (fragment instanceof PostalCodesFragment) ((PostalCodesFragment) fragment).updateData(mQuery);
			}
		}

		return true;
	}

	/**
	 * Section 1 lists country phone codes and section 2 lists national phones; any other section
	 * number leaves mAdapter null.
	 */
	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";

		private RecyclerView.Adapter mAdapter;
		private RecyclerView mRecyclerView;
		private String mQuery;

		public static PlaceholderFragment newInstance(int sectionNumber, String query) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			// The query goes in a field rather than the arguments bundle, so it is not part of the
			// saved arguments.
			fragment.mQuery = query;

			return fragment;
		}

		@Override
		public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			setHasOptionsMenu(true);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Reuses the postal codes layout, which supplies rv_categories and lyt_empty_view.
			return inflater.inflate(R.layout.fragment_postal_codes, container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			mRecyclerView = view.findViewById(R.id.rv_categories);
			LinearLayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
			mRecyclerView.setLayoutManager(llm);

			// Called here because updateData only stores the query while mRecyclerView is null,
			// and this is the first point where the list exists.
			updateData(mQuery);

			mRecyclerView.setAdapter(mAdapter);
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

			view.findViewById(R.id.lyt_empty_view).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		}

		/**
		 * Builds a new adapter and cursor on each call instead of filtering the current one.
		 */
		public void updateData(String query) {
			try {
				mQuery = query;

				// Before the view exists, only the query is kept.
				if (mRecyclerView == null) return;

				if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
					Cursor cursor = null;
					String selection = null;
					String[] whereValues = null;

					if (!TextUtils.isEmpty(query)) {
						// Wraps the text for a substring match. For example "53" becomes "%53%",
						// which matches either the name or the phone_code, since both placeholders
						// get the same value.
						query = "%" + query + "%";
						selection = "name LIKE ? OR phone_code LIKE ?";
						whereValues = Arrays.asList(query, query).toArray(new String[]{});
					}

					// Ordered by name; with no query, the selection and its arguments stay null.
					cursor = ConoceCubaApp.getApp().getInternalDB().getCountries(CountryTable.PHONES_PROJECTION, "name", selection, whereValues);
					mAdapter = new InternationalPhonesAdapter(getActivity(), cursor, null);
				} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
					// The national list receives the raw query, which may be null.
					Cursor cursor = ConoceCubaApp.getApp().getInternalDB().getStatePhones(query);
					mAdapter = new NationalPhonesAdapter(getActivity(), cursor, null);
				}

				mRecyclerView.setAdapter(mAdapter);
				// A search with no match shows the empty view.
				getView().findViewById(R.id.lyt_empty_view).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Holds one fragment per tab, in order: international, national, then postal codes.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragments;

		public SectionsPagerAdapter(FragmentManager fm, Context ctx) {
			super(fm);
			fragments = new ArrayList<>();
			
			fragments.add(PlaceholderFragment.newInstance(1, null));
			fragments.add(PlaceholderFragment.newInstance(2, null));
			fragments.add(PostalCodesFragment.newInstance(null));
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the kept instance instead of creating one, so onQueryTextChange reaches the
			// same fragments the pager shows.
			return fragments.get(position);
		}

		/**
		 * Keeps the list on the fragment shown at each position, which after recreation is the
		 * one the system restored.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * Titles are upper-cased in the default locale.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			switch (position) {
				case 0:
					return getString(R.string.lb_international_phones).toUpperCase(l);
				case 1:
					return getString(R.string.lb_national_phones).toUpperCase(l);
				case 2:
					return getString(R.string.lb_postal_codes).toUpperCase(l);
				case 3:
					return getString(R.string.lb_embassies).toUpperCase(l);
			}
			// Positions with no title return null.
			return null;
		}
	}

}
