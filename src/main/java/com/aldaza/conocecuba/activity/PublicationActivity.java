/*
 * Lists one kind of publication (events, articles, offers or news), chosen by the "mmod" intent
 * extra, for the current app region, optionally limited to the place in the "pid" extra.
 * initializeCursor holds the core logic: it builds a column list, a set of query filters and a
 * sort order, runs the query through DBManager, maps the rows to PublicationInfo objects and
 * installs a fresh PublicationAdapter. It runs once from onCreate and again on every change of the
 * search text, which is kept in the query field. Tapping a publication's location icon opens
 * MapActivity at its coordinates; tapping anything else in an item opens
 * PublicationDetailActivity.
 */
package com.aldaza.conocecuba.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.PublicationAdapter;
import com.aldaza.conocecuba.adapter.SuggestionAdapter;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.filters.PublicationDataJoinFilter;
import com.aldaza.conocecuba.db.filters.PublicationImageJoinFilter;
import com.aldaza.conocecuba.db.filters.PublicationPlaceJoinFilter;
import com.aldaza.conocecuba.db.filters.PublicationRegionFilter;
import com.aldaza.conocecuba.db.filters.PublicationSearchFilter;
import com.aldaza.conocecuba.db.filters.PublicationTypeFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.model.PublicationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PublicationActivity extends BaseActivity implements
        SearchView.OnQueryTextListener, PublicationAdapter.OnItemClickListener {

    private List<PublicationInfo> publications;
    /**
     * One of the ConoceCubaApp SHOW_* constants; it picks the title, the empty-list message and
     * the type filter.
     */
    private int type;
    private RecyclerView rvPublications;
    private RelativeLayout emptyView;
    protected SearchView searchView;
    protected Toolbar toolbar;
    /**
     * Trimmed search text, or null when there is none; while it is null no search filter is added.
     */
    private String query;
    /**
     * 0 means no place restriction, and it is also the default when the intent carries no "pid".
     */
    int placeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_publications);
        int text = 0;
        type = getIntent().getIntExtra("mmod", ConoceCubaApp.SHOW_EVENTS);
        placeId = getIntent().getIntExtra("pid", 0);

        rvPublications = (RecyclerView) findViewById(R.id.rv_publications);
        rvPublications.setHasFixedSize(false);
        emptyView = (RelativeLayout) findViewById(R.id.lyt_empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        rvPublications.setLayoutManager(layoutManager);
        // titulo por defecto

        int lb = 0;
        // The publication kind picks both the empty-list message and the screen title; a type
        // matching no case leaves both at 0.
        switch (type) {
            case ConoceCubaApp.SHOW_EVENTS:
                text = R.string.msg_no_events;
                lb = R.string.lb_events;
                break;
            case ConoceCubaApp.SHOW_ARTICLES:
                text = R.string.msg_no_articles;
                lb = R.string.lb_articles;
                break;
            case ConoceCubaApp.SHOW_OFFERS:
                text = R.string.msg_no_offers;
                lb = R.string.lb_offers;
                break;
            case ConoceCubaApp.SHOW_NEWS:
                text = R.string.msg_no_news;
                lb = R.string.lb_news;
                break;
        }

        setTitle(lb);
        FontTextView tv = (FontTextView) findViewById(R.id.tv_empty_text);
        tv.setText(text);
        setupToolbar();
        initializeCursor();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        setupToolbar(toolbar, ab);
    }


    public void setupToolbar(Toolbar toolbar, ActionBar ab) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling, since results
        // already update as the text changes.
        return false; //SearchView Change listener handles the text query
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The parameter shadows the field; text that is blank after trimming, such as "  ",
        // becomes null so the search filter is dropped.
        query = query.trim();
        this.query = query.length() > 0 ? query : null;
        initializeCursor();
        return false;
    }

    @Override
    public void onItemClick(View parent, String publicationId, long pid, double lat, double lng) {
        // A tap on the location icon opens the map centred on the publication, passing its id,
        // latitude and longitude plus a fixed "ogn" value of 15.
        if (parent.getId() == R.id.iv_pub_location) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pid", pid);
            intent.putExtra("plt", lat);
            intent.putExtra("plg", lng);
            intent.putExtra("ogn", 15);
            startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(this, PublicationDetailActivity.class);
                intent.putExtra("event_detail.intent.param.event_id", publicationId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the list from the database on every call, replacing the previous adapter; on any
     * exception the stack trace is printed and the old list and empty view stay as they were.
     */
    public void initializeCursor() {
        int visibility = View.GONE;
        try {

            // The reads below depend on these positions: 0 is the id, 1 (ftd) the start, 2 (std)
            // the end, 5 (gmd) the image and 7 (pmn) the title.
            List<String> columns = Arrays.asList("pc._id", "pc.ftd", "pc.std", "pc.ttl", "pc.gnl",
                    "pc.gmd", "pc.lpd", "pb.pmn");

            List<QueryFilter> filters = new ArrayList<>();
            filters.add(new PublicationDataJoinFilter());
            filters.add(new PublicationImageJoinFilter());
            filters.add(new PublicationTypeFilter(type));
            filters.add(new PublicationRegionFilter(ConoceCubaApp.getApp().getAppRegion()));

            // The place join is added only when a place id was supplied.
            if (placeId != 0) {
                filters.add(new PublicationPlaceJoinFilter(placeId));
            }

            Calendar c = GregorianCalendar.getInstance();
            c.setTime(new Date());
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMdd");
            // Today's date as six yyMMdd digits with six zeros appended, giving that six-digit
            // number times 1,000,000.
            String sNow = sdfDate.format(c.getTime()) + "000000";
            long fNow = Long.parseLong(sNow);

            //ordeno pos fecha incial mas cercana a la fecha del dispositivo
            List<String> orderBys = new ArrayList<>(1);
            // The number is written into the SQL text instead of being bound; it is made only of
            // digits. Rows sort by the absolute distance between pc.ftd and it, so a start 2 above
            // comes before one 5 below.
            orderBys.add("( abs(pc.ftd- ? )) ASC".replace("?", fNow + ""));

            if (!TextUtils.isEmpty(query)) {
                filters.add(new PublicationSearchFilter(query));
            }

            Cursor cr = DBManager.getInstance().getPublicationByFilters(columns, filters, orderBys);
            // The list is sized to the cursor's row count, so it does not grow while being filled.
            publications = new ArrayList<>(cr.getCount());
            while (cr.moveToNext()) {
                PublicationInfo pub = new PublicationInfo();
                pub.id = cr.getInt(0);
                pub.dateStart =  cr.getLong(1);
                pub.dateEnd =  cr.getLong(2);

                pub.title = cr.getString(7);
                pub.image = cr.getInt(5);

                publications.add(pub);
            }

            cr.close();

            PublicationAdapter adapter = new PublicationAdapter(this, publications, type);
            // The empty-state view is shown only when the query returned no rows.
            visibility = adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
            adapter.setOnItemClickListener(this);
            rvPublications.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_global, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) getSystemService(
                Context.SEARCH_SERVICE);

        // The SearchView is created in code and set as the menu item's action view; its searchable
        // info comes from this activity's component.
        searchView = new SearchView(this);
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);

        searchView.setBackgroundResource(R.drawable.shape_search_box);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, searchView);
        searchView.setSuggestionsAdapter(suggestionAdapter);
        // The test always passes because this class implements the interface; the activity is
        // registered with the suggestion adapter, not set directly on the SearchView here.
        if (this instanceof SearchView.OnQueryTextListener) {
            suggestionAdapter.setOnQueryTextListener(this);
        }
        item.setActionView(searchView);
        return true;
    }

}
