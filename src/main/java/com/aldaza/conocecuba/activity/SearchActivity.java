/*
 * Runs a search over places, categories and publications, lists the grouped results, and opens the
 * matching detail screen for a tapped row. The search box lives in the toolbar menu; a query
 * passed in through PARAM_REMOTE_QUERY is filled in and submitted there, and submitted text
 * reaches doSearch. SearchTermTask builds the SearchAdapter on a background thread, then attaches
 * it on the main thread, toggles the empty view and sets a subtitle with the result count. Row
 * taps arrive in onItemClick, with the row's data map stored as the view's tag.
 */
package com.aldaza.conocecuba.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.SearchAdapter;
import com.aldaza.conocecuba.adapter.SuggestionAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.aldaza.conocecuba.model.MacroCategory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchAdapter.OnItemClickListener {
    /**
     * Intent extra key for a query to run as soon as the screen opens.
     */
    public final static String PARAM_REMOTE_QUERY = "search.intent.param.remote_query";
    /**
     * Null when the screen was started without a query; onCreateOptionsMenu uses it to decide
     * whether the search box opens expanded.
     */
    private String search;
    /**
     * Replaced on each search by the background task.
     */
    private SearchAdapter searchAdapter;
    private RecyclerView rvSearchResults;
    /**
     * Kept as a field so the task can set the result subtitle.
     */
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager rvlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvlayoutManager.scrollToPosition(0);
        rvSearchResults = (RecyclerView) findViewById(R.id.rv_search_results);
        rvSearchResults.setHasFixedSize(true);
        rvSearchResults.setLayoutManager(rvlayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        rvSearchResults.addItemDecoration(decoration);
        this.search = getIntent().getStringExtra(PARAM_REMOTE_QUERY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_global, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The SearchView is built in code and set as the menu item's action view, replacing any
        // view the menu resource declares.
        SearchView searchView = new SearchView(this);

        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.shape_search_box);

        // The suggestion adapter forwards query text events to this activity.
        SuggestionAdapter mSuggestionAdapter = new SuggestionAdapter(this, searchView);
        mSuggestionAdapter.setOnQueryTextListener(this);
        searchView.setSuggestionsAdapter(mSuggestionAdapter);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchMenuItem.setActionView(searchView);

        if (search != null) {
            searchView.dispatchDisplayHint(View.VISIBLE);
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            // Passing true submits the passed-in query as soon as the menu is built.
            searchView.setQuery(search, true);
        } else {
            // Without a passed-in query, the box starts collapsed.
            searchView.setIconifiedByDefault(true);
            searchView.setIconified(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only home does anything.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Blank or whitespace-only submissions are ignored.
        if(query.trim().length() > 0)
            doSearch(query.trim());

        // Returning false also lets the SearchView handle the submit in its default way.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        return false;
    }

    private void doSearch(String searchTerm) {
        String query = searchTerm.trim();

        // Each submit starts a new task.
        new SearchTermTask(this, query).execute(query);
    }

    @Override
    public void onItemClick(View view, int section, int position) {

        // SearchAdapter tags each row with a map from its PARAM_ keys to the row's values.
        Map<Integer, Object> data = (Map<Integer, Object>) view.getTag();

        try {

            // section end marker rows are not clickable
            if (data.containsKey(SearchAdapter.PARAM_NO_ACTION))
                return;

            Intent startActivityIntent = new Intent();

            // The section picks the target: places go to PlaceDetailActivity with "pid";
            // categories go to CategoryActivity with the sub-category id and its macro category;
            // macro categories go to CategoryActivity with "mid"; the four publication types go to
            // PublicationDetailActivity.
            switch (section) {
                case SearchAdapter.SEARCH_PLACES:
                    int pid = (int) data.get(SearchAdapter.PARAM_PLACE);
                    startActivityIntent.setClass(this, PlaceDetailActivity.class);
                    startActivityIntent.putExtra("pid", pid);
                    break;
                case SearchAdapter.SEARCH_CATEGORIES:
                    int cid = (int) data.get(SearchAdapter.PARAM_SUB_CATEGORY);
                    startActivityIntent.putExtra("directory.intent.category", cid);
                    MacroCategory macroCategory = (MacroCategory) data.get(SearchAdapter.PARAM_MACRO_CATEGORY);
                    startActivityIntent.putExtra("mid", macroCategory);
                    startActivityIntent.setClass(this, CategoryActivity.class);
                    break;
                case SearchAdapter.SEARCH_MACRO_CATEGORIES:

                    MacroCategory mcId = (MacroCategory) data.get(SearchAdapter.PARAM_MACRO_CATEGORY);
                    startActivityIntent.putExtra("mid", mcId);
                    startActivityIntent.setClass(this, CategoryActivity.class);
                    break;
                case ConoceCubaApp.SHOW_EVENTS:
                case ConoceCubaApp.SHOW_OFFERS:
                case ConoceCubaApp.SHOW_NEWS:
                case ConoceCubaApp.SHOW_ARTICLES:
                    int publicationId = (int) data.get(SearchAdapter.PARAM_PUBLICATION);
                    startActivityIntent.setClass(this, PublicationDetailActivity.class);
                    // The id is sent as a String because PublicationDetailActivity reads it with
                    // getStringExtra; for example, 42 becomes "42".
                    startActivityIntent.putExtra(PublicationDetailActivity.PARAM_EVENT_ID, String.valueOf(publicationId));
                    break;
            }

            // Logs the section at error level before starting the activity.
            Log.e("startActivity", ""+section);
            startActivity(startActivityIntent);

        } catch (Exception e) {
            // A missing map entry or a failed start is printed, and the tap then does nothing.
            e.printStackTrace();
        }
    }

    /**
     * The task is static and holds the activity through a weak reference, so a pending search does
     * not keep a closed activity alive; doInBackground and onPostExecute check that reference
     * before using it.
     */
    static class SearchTermTask extends AsyncTask<String, Object, Object> {
        WeakReference<SearchActivity> activityWeakReference;
        String searchTerm;

        public SearchTermTask(SearchActivity activity, String searchTerm) {
            activityWeakReference = new WeakReference<>(activity);
            this.searchTerm = searchTerm;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The searching indicator appears only for a non-empty term, and onPostExecute hides
            // it under the same condition.
            if (!TextUtils.isEmpty(searchTerm))
                activityWeakReference.get().findViewById(R.id.lyt_searching).setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(String... strings) {
            String query = strings[0];
            SearchActivity activity = activityWeakReference.get();
            if (activity != null) {
                // The adapter is built here, off the main thread, so its construction does not
                // block the UI; it is assigned to the activity but attached only in onPostExecute.
                activity.searchAdapter = new SearchAdapter(activity, query);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SearchActivity activity = activityWeakReference.get();
            if (activity != null) {
                // onPostExecute runs on the main thread, where views may be touched.
                activity.searchAdapter.setOnItemClickListener(activity);
                activity.rvSearchResults.setAdapter(activity.searchAdapter);
                // The empty view is shown only when the adapter has no items.
                activity.findViewById(R.id.lyt_empty_view).setVisibility(activity.searchAdapter.getItemCount() == 0 ? View.VISIBLE:View.GONE);

                if (!TextUtils.isEmpty(searchTerm)) {
                    // Section headers are left out of the count, e.g. 12 items with 3 headers give
                    // 9. The subtitle shows the term searched for.
                    int count = activity.searchAdapter.getItemCount() - activity.searchAdapter.headersCount;
                    activity.toolbar.setSubtitle(searchTerm + " (" + count + ") " + activity.getString(R.string.lb_results));

                    activity.findViewById(R.id.lyt_searching).setVisibility(View.GONE);
                }
            }
        }
    }



}
