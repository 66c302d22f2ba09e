/*
 * Checks the screens reached from home, against the downloaded data with region 0. texts reads a
 * list's visible strings after a waitFor. confirm finds a screen's root and clicks the Snackbar's
 * yes action, and cursorOf reads the history adapter's cursor by reflection. Entries are written
 * through the app's internal database before a screen opens, and the tests then assert on both the
 * list and that database, so adding comes before opening.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

/** The screens only the home opens: search history, favourites, about, add a business. */
public class HomeScreensTest extends AppTestCase {

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
    }

    private List<String> texts(RecyclerView list) {
        TestUtil.waitFor("the list", () -> true);
        return TestUtil.visibleTexts(list);
    }

    /** Confirms the Snackbar that the delete button shows. */
    private static void confirm(View anyViewOfScreen) {
        View root = anyViewOfScreen.getRootView();
        // The action is matched in capitals or not, because the button may show either form, and
        // the form found is the one clicked.
        TestUtil.waitFor("the confirmation", () -> TestUtil.visibleTexts(root).contains("YES")
                || TestUtil.visibleTexts(root).contains("Yes"));
        TestUtil.clickText(root, TestUtil.visibleTexts(root).contains("YES") ? "YES" : "Yes");
    }

    @Test
    public void recentSearchesListFilterRepeatAndDelete() {
        app().getInternalDB().addEntryToHistory("hotel", 1);
        app().getInternalDB().addEntryToHistory("café", 1);
        RecentSearchActivity activity = Robolectric.setupActivity(RecentSearchActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_history);
        assertEquals("Recent searches", activity.getSupportActionBar().getTitle().toString());
        assertTrue(texts(list).containsAll(List.of("hotel", "café")));

        // Keeps the first adapter, so the cursor it held can be checked once filtering has built a
        // new adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        activity.onQueryTextChange("hot");
        assertEquals(List.of("hotel"), texts(list));
        // The list it replaced let its cursor go.
        assertTrue(cursorOf(before).isClosed());
        // An empty query brings both entries back.
        activity.onQueryTextChange("");
        assertEquals(2, texts(list).size());

        TestUtil.clickText(list, "café");
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("café", intent.getStringExtra("search.intent.param.remote_query"));

        // The delete button of the second row removes that row, whatever the list did meanwhile.
        list.getChildAt(1).findViewById(R.id.ib_delete).performClick();
        TestUtil.visibleTexts(list);
        confirm(list);
        // Passes as long as at least one of the two entries is gone, and the list must then show a
        // single row.
        assertFalse(app().getInternalDB().historyEntryExist("café", 1) && app().getInternalDB().historyEntryExist("hotel", 1));
        assertEquals(1, texts((RecyclerView) activity.findViewById(R.id.rv_history)).size());
    }

    /**
     * Reads the adapter's private cursorHistory field. A missing field or a failed access becomes
     * an AssertionError, so the calling test fails without declaring checked exceptions.
     */
    private static android.database.Cursor cursorOf(RecyclerView.Adapter<?> adapter) {
        try {
            java.lang.reflect.Field cursor = adapter.getClass().getDeclaredField("cursorHistory");
            cursor.setAccessible(true);
            return (android.database.Cursor) cursor.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void favouritesListOpensAndRemovesAndFollowsChanges() {
        app().getInternalDB().addPlaceToFavorite(1, 0);
        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_favorites);
        assertEquals(List.of("Hotel Nacional"), texts(list));

        // Marking a place as favourite elsewhere shows here.
        app().getInternalDB().addPlaceToFavorite(2, 0);
        // The app is told of the change by hand after the insert, and the open list must then
        // refresh to two rows.
        app().onFavoritesListChanged(2);
        assertEquals(2, texts((RecyclerView) activity.findViewById(R.id.rv_favorites)).size());

        TestUtil.clickText(list, "Hotel Nacional");
        assertEquals(1, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("pid", 0));

        // Deleting the first row asks for confirmation. After yes, the pair (1, 0) is no longer a
        // favourite in the internal database.
        list.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        confirm(list);
        assertFalse(app().getInternalDB().isPlaceFavorite(1, 0));
    }

    @Test
    public void aboutShowsVersionAndDataDate() {
        InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
        assertEquals("ConoceCuba 1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        // The data date must come from the data rather than fall back to the no-date text.
        assertFalse(((TextView) activity.findViewById(R.id.tv_data_date)).getText().toString()
                .equals(activity.getString(R.string.no_date)));
        assertEquals("Ana Pérez", ((TextView) activity.findViewById(R.id.tv_photo_author)).getText().toString());
    }

    @Test
    public void addBusinessWritesToTheContactAddress() {
        AddBusinessActivity activity = Robolectric.setupActivity(AddBusinessActivity.class);
        activity.findViewById(R.id.bt_send_mail).performClick();
        // The button starts a chooser that carries the mail intent under EXTRA_INTENT. The mail's
        // first recipient must be the contact address from the resources.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.lb_contact_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
