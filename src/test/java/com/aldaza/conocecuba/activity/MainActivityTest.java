/*
 * Exercises the home screen under Robolectric against a downloaded test database. It checks what
 * the region card, banner carousel, distributor, categories, favourites, search box and drawer
 * show, which screens they start, and how back and the first-launch tutorial behave. setUp fixes
 * region 0, marks the home tutorial as seen, downloads the database and stores place 1 as a
 * favourite, all before the activity is built, so the first load already sees them. Tests read
 * what is on screen through texts(), which runs pending main-looper work first. They check started
 * screens through the shadow's queues, where each read takes the next recorded start.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.db.DBManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Config(qualifiers = "w400dp-h3000dp")
public class MainActivityTest extends AppTestCase {

    /**
     * Kept so tests can drive the lifecycle themselves, as the category test does with pause,
     * stop, restart, start and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Records every activity the home starts; each getNext call takes one record off its queue, so
     * checks must follow the order of the clicks.
     */
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        app().setAppRegion(0);
        app().setHomeTutorialShowed(true);
        TestUtil.downloadDatabase();
        app().getInternalDB().addPlaceToFavorite(1, 0);
        // setup() runs create, start, post-create, resume and visible, so the home is fully
        // resumed when the test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadow = Shadows.shadowOf(main);
        // Blocks until the update notice is among the visible texts, so every test starts after
        // the home's loads have reached the screen.
        TestUtil.waitFor("the update notice", () -> texts().contains("Updates available"));
    }

    private View home() {
        return main.findViewById(R.id.drawer_layout);
    }

    private List<String> texts() {
        // Runs 100 ms of queued main-looper work, such as posted adapter updates, before the texts
        // are collected.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return TestUtil.visibleTexts(home());
    }

    /**
     * For screens started for a result: the next such start must name this class and carry this
     * request code.
     */
    private void assertStarted(Class<? extends Activity> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    /**
     * For screens started without a result, read from the plain started-activity queue.
     */
    private void assertStarted(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regionCardShowsTheRegionAndOpensPublications() {
        List<String> texts = texts();
        // Each count is the text laid out just before its label, so the label's index minus one
        // gives that count.
        assertTrue(texts.toString(), texts.containsAll(List.of("La Habana", "6 places to know", "Events", "Offers", "News", "Articles")));
        // Events, offers, news and articles of the region: one each, the ended event left out.
        assertEquals("1", texts.get(texts.indexOf("Events") - 1));
        // Articles starts the publication screen for a result; its mmod extra is 25 here, and the
        // place detail test sees 22 for events.
        TestUtil.clickText(home(), "Articles");
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PublicationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(25, started.intent.getIntExtra("mmod", 0));
    }

    @Test
    public void changingRegionReloadsTheHome() {
        // The region card starts the picker with request code 22; no picker really runs, so the
        // test stores region 100 itself before sending RESULT_OK back.
        main.findViewById(R.id.lyt_region_data).performClick();
        assertStarted(PickRegionActivity.class, 22);
        app().setAppRegion(100);
        // Delivering the result makes the home reload for the stored region, which arrives
        // asynchronously, hence the wait.
        shadow.receiveResult(new Intent(main, PickRegionActivity.class), Activity.RESULT_OK, null);
        TestUtil.waitFor("the new region", () -> texts().contains("Varadero"));
        List<String> texts = texts();
        // The new region has one place and no events but one news item.
        assertTrue(texts.toString(), texts.contains("1 places to know"));
        assertEquals("0", texts.get(texts.indexOf("Events") - 1));
        assertEquals("1", texts.get(texts.indexOf("News") - 1));
        // Varadero has no banners: the ads header hides with its empty carousel.
        assertFalse(texts.toString(), texts.contains("Ads"));
    }

    @Test
    public void bannersShowAndOpenTheirPlace() {
        assertTrue(texts().contains("Ads"));
        androidx.recyclerview.widget.RecyclerView carousel = main.findViewById(R.id.recycler_view);
        // The two banners of the home that are running; the ended one is not shown.
        TestUtil.waitFor("the banners", () -> carousel.getChildCount() == 2);
        // Collected into a set so the check does not depend on which banner is laid out first.
        java.util.Set<Integer> places = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            carousel.getChildAt(i).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(PlaceDetailActivity.class.getName(), intent.getComponent().getClassName());
            places.add(intent.getIntExtra("pid", 0));
        }
        assertEquals(java.util.Set.of(1, 2), places);
    }

    @Test
    public void bannersThatOpenNothingOrCannotBeReadLeaveTheHomeWorking() throws Exception {
        // A running banner of another kind, with its own image: it shows and a tap opens nothing.
        DBManager.getDB(app()).execSQL("INSERT INTO bnr SELECT 5, 27, 0, X'00112233445566778899AABB', srt, nd, 4, NULL, 0 FROM bnr WHERE _id = 1");
        DBManager.getDB(app()).execSQL("INSERT INTO nbgr VALUES (5, 5, 0, 0)");
        // A fresh home so the added rows are read when it is created; the shared home from setUp
        // has already loaded.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, home.carouselAdapter.getItemCount());
        int opened = 0;
        for (int i = 0; i < 3; i++) {
            // onItemClick is called directly with each adapter item, since the new banner's view
            // may not be laid out.
            home.onItemClick(home.carouselAdapter.getItem(i), home.findViewById(R.id.recycler_view));
            if (Shadows.shadowOf(home).getNextStartedActivity() != null)
                opened++;
        }
        // Three banners but two starts: the added kind opens nothing.
        assertEquals(2, opened);

        // The banners cannot be read: the home shows without them.
        DBManager.getDB(app()).execSQL("DROP TABLE nbgr");
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This home is not the one texts() reads, so its looper work is run and its texts are
        // collected here.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> texts = TestUtil.visibleTexts(bare.findViewById(R.id.drawer_layout));
        assertTrue(texts.toString(), texts.contains("La Habana"));
        assertFalse(texts.toString(), texts.contains("Ads"));
    }

    @Test
    public void distributorShowsAndOpensItsPlace() {
        TestUtil.clickText(home(), "Copy Center Obispo");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The distributor entry opens the detail of place 7.
        assertEquals(7, intent.getIntExtra("pid", 0));
    }

    @Test
    public void categoriesOfTheRegionOpenAndCountVisits() throws Exception {
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Lodging", "Food", "Nightlife", "Healthcare", "General services")));
        // Categories outside the region are not listed.
        assertFalse(texts.contains("Beauty"));

        TestUtil.clickText(home(), "Healthcare");
        // The first click starts the category screen with request code 13; the second click is
        // counted as a visit too.
        assertStarted(CategoryActivity.class, 13);
        TestUtil.clickText(home(), "Healthcare");
        // The category screen was opened and the user comes back.
        controller.pause().stop();
        shadow.receiveResult(new Intent(main, CategoryActivity.class), Activity.RESULT_CANCELED, null);
        // Coming back makes the home reload and sort its categories again.
        controller.restart().start().resume();
        Cursor visits = app().getInternalDB().getMacroCategoriesByIds(new Integer[]{9});
        visits.moveToFirst();
        // Column 1 of category 9 holds its visit count: two clicks give 2.
        assertEquals(2, visits.getInt(1));
        visits.close();

        TestUtil.clickText(home(), "Categories");
        TestUtil.waitFor("the sort by visits", () -> {
            List<String> now = texts();
            // Healthcare now has more visits, so it must come before Lodging.
            return now.indexOf("Healthcare") < now.indexOf("Lodging");
        });
    }

    @Test
    public void favouritesShowAndOpen() {
        // Shown because setUp stored place 1 as a favourite before the home loaded.
        assertTrue(texts().contains("Hotel Nacional"));
        TestUtil.clickText(home(), "Hotel Nacional");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pid", 0));
        TestUtil.clickText(home(), "See all");
        assertStarted(FavoritesActivity.class, 14);

        // The favourite is removed while the favourites screen is open; the cancelled result alone
        // must make the home drop it.
        app().getInternalDB().removePlaceFromFavorite(1, 0);
        shadow.receiveResult(new Intent(main, FavoritesActivity.class), Activity.RESULT_CANCELED, null);
        TestUtil.waitFor("the favourites to follow", () -> !texts().contains("Hotel Nacional"));
    }

    @Test
    public void searchOpensSearchScreenAndKeepsHistory() {
        SearchView searchView = main.searchView;
        // The hint names the current region.
        assertEquals("Search in La Habana", searchView.getQueryHint().toString());
        // Submitting the query starts the search screen at once and stores the query in the
        // history.
        searchView.setQuery("hotel", true);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hotel", intent.getStringExtra("search.intent.param.remote_query"));
        assertTrue(app().getInternalDB().historyEntryExist("hotel", 1));
    }

    @Test
    public void drawerOpensEachScreenAndShowsTheDataDate() {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Parallel arrays: menu item i must start screen i.
        int[] items = {R.id.action_settings, R.id.action_add_ads, R.id.action_update, R.id.action_where_update,
                R.id.action_util_info, R.id.action_info, R.id.action_help};
        Class<?>[] screens = {SettingsActivity.class, AddBusinessActivity.class, UpdateActivity.class,
                UpdatersActivity.class, UtilInfoActivity.class, InfoActivity.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        String date = ((android.widget.TextView) menu.findItem(R.id.action_database_date).getActionView()).getText().toString();
        // A downloaded database has a date, so the drawer must not show the no-date text.
        assertFalse(date, date.equals(main.getString(R.string.no_date)));
    }

    @Test
    public void updateNoticeOpensTheUpdate() {
        TestUtil.clickText(home(), "Update");
        // The update notice starts the update screen for a result with request code 21.
        assertStarted(UpdateActivity.class, 21);
    }

    @Test
    public void mapButtonOpensTheMap() {
        main.findViewById(R.id.fab_map).performClick();
        assertStarted(MapActivity.class);
    }

    @Test
    public void backTwiceLeavesAndCleansTheData() throws Exception {
        // The first back press only warns; the second finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        TestUtil.waitFor("the cleaning", () -> {
            try {
                // Leaving starts a cleanup that removes old data, here the tnv row 5; a query that
                // throws while it runs counts as not done yet.
                Cursor old = DBManager.getDB(app()).rawQuery("select _id from tnv where _id = 5", null);
                int count = old.getCount();
                old.close();
                return count == 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void firstLaunchOffersTheTutorial() {
        // Cleared before the activity is built, so the tutorial offer appears during setup.
        app().setHomeTutorialShowed(false);
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even declining the tutorial stores it as shown.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app().getHomeTutorialShown());
        first.finish();
    }
}
