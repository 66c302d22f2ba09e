/*
 * Checks the category screen and the search screen against the data that TestUtil.downloadDatabase
 * installs before each test, with region 0 and the category tutorial marked as shown. openCategory
 * finds a macro category by id in the app's list and starts the category activity with it. texts
 * reads the visible strings of the category list, and the tests follow navigation by clicking rows
 * and reading the next started activity from the shadow. One test inserts rows into the banner
 * tables, so the data changes partway through that test.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.model.MacroCategory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.List;

/**
 * The 3000dp-tall screen lets the list lay out every row at once, so any text the tests look for
 * is on screen without scrolling.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class CategoryAndSearchTest extends AppTestCase {

    @Before
    public void setUp() {
        app().setAppRegion(0);
        app().setCategoryTutorialShowed(true);
        TestUtil.downloadDatabase();
    }

    /**
     * Picks the macro category with the given id from the app's list. With duplicate ids the last
     * match wins, and with no match the extra holds null.
     */
    private CategoryActivity openCategory(int macroId) {
        MacroCategory category = null;
        for (MacroCategory c : app().getCategories())
            if (c.id == macroId)
                category = c;
        return Robolectric.buildActivity(CategoryActivity.class,
                new Intent(app(), CategoryActivity.class).putExtra("mid", category)).setup().get();
    }

    /**
     * Gives waitFor a condition that is true at once, then reads the visible strings of the
     * category list. The tests call it after each click, before asserting on the list.
     */
    private static List<String> texts(CategoryActivity activity) {
        TestUtil.waitFor("the list", () -> true);
        return TestUtil.visibleTexts(activity.findViewById(R.id.rv_categories));
    }

    @Test
    public void subcategoriesExpandToTheirPlacesWhichOpen() {
        CategoryActivity activity = openCategory(2);
        List<String> texts = texts(activity);
        // Restaurants: La Guarida (new) and El Escorial, which is also a café.
        assertTrue(texts.toString(), texts.containsAll(List.of("Restaurants", "2 places", "1 new", "Cafés", "1 place")));
        View count = TestUtil.find(activity.findViewById(R.id.rv_categories), "2 places");
        View news = TestUtil.find(activity.findViewById(R.id.rv_categories), "1 new");
        // The gap between the right edge of the place count and the left edge of the new count
        // must exceed the separator's width plus one pixel, so the two counts never touch.
        assertTrue("space between the counts", news.getLeft() - count.getRight() > 1 + ((View) news.getParent()).findViewById(R.id.v_separator1).getWidth());
        // Clicking the subcategory header expands it in place, so the list now also holds that
        // subcategory's places and their addresses.
        TestUtil.clickText(activity.findViewById(R.id.rv_categories), "Restaurants");
        texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Paladar La Guarida", "418 Concordia, Centro Habana",
                "Café El Escorial")));
        // The new place's badge, its 22 by 20 unit box in the image's top right corner and its letter drawn 2 units
        // left of the box's centre, 4 below.
        View row = TestUtil.find(activity.findViewById(R.id.rv_categories), "Paladar La Guarida");
        // Climbs from the name's text view to the first ancestor that contains the place image,
        // which is the whole row.
        while (row.findViewById(R.id.iv_place_image) == null)
            row = (View) row.getParent();
        View image = row.findViewById(R.id.iv_place_image);
        // Drawing onto a bitmap-backed canvas lets Robolectric's shadow record the text drawn on
        // it. The first drawn text is the badge letter.
        Canvas canvas = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
        image.draw(canvas);
        ShadowCanvas.TextHistoryEvent badge = Shadows.shadowOf(canvas).getDrawnTextEvent(0);
        // Worked: the box is 22 units wide at the top right, so its centre is at width − 11 units
        // and the letter, 2 units left of that, at width − 13. The box is 20 units high, so its
        // centre is 10 units down and the letter, 4 below, at 14. The scale factor turns units
        // into pixels.
        float unit = app().getScaleFactor();
        assertEquals(List.of("N", image.getWidth() - 13 * unit, 14 * unit), List.of(badge.text, badge.x, badge.y));

        TestUtil.clickText(activity.findViewById(R.id.rv_categories), "Paladar La Guarida");
        // The click's result is read from the shadow as the next started intent, which must carry
        // place id 2.
        Intent place = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals(2, place.getIntExtra("pid", 0));
    }

    @Test
    public void categoryBannersSlideWithTheCategoryImageAndOpenTheirPublication() throws Exception {
        CategoryActivity lodging = openCategory(1);
        // The category's own image, then its running banner, which points at the event.
        assertEquals(2, lodging.sliders.length);
        com.daimajia.slider.library.SliderTypes.DefaultSliderView banner =
                new com.daimajia.slider.library.SliderTypes.DefaultSliderView(lodging);
        // onSliderClick takes the slide index from the view's bundle under "position". Index 1 is
        // the banner that follows the category image.
        banner.bundle(new android.os.Bundle());
        banner.getBundle().putInt("position", 1);
        lodging.onSliderClick(banner);
        Intent event = Shadows.shadowOf(lodging).getNextStartedActivity();
        assertEquals(PublicationDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("1", event.getStringExtra("event_detail.intent.param.event_id"));

        // A banner of another kind with no image of its own: it gets its slide, which opens nothing.
        DBManager.getDB(app()).execSQL("INSERT INTO bnr SELECT 6, 27, 1, X'00', srt, nd, 4, ',1,', 0 FROM bnr WHERE _id = 2");
        DBManager.getDB(app()).execSQL("INSERT INTO nbgr VALUES (6, 6, 0, 0)");
        CategoryActivity again = openCategory(1);
        int other = 0;
        // Starts at 1 because slot 0 holds the category's own image, and null slots are skipped.
        // other stays 0 if no slide has object 27, and the next assert rejects that.
        for (int i = 1; i < again.sliders.length; i++)
            if (again.sliders[i] != null && again.sliders[i].object == 27)
                other = i;
        assertTrue(other > 0);
        // The same view is reused with the new index, and no activity may start for this kind of
        // banner.
        banner.getBundle().putInt("position", other);
        again.onSliderClick(banner);
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void filtersAndSearchNarrowTheList() {
        CategoryActivity activity = openCategory(2);
        activity.findViewById(R.id.ib_filters).performClick();
        // The filters dialog is added under the tag "dialog". waitFor lets it attach before its
        // view is read.
        TestUtil.waitFor("the filters", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        FiltersFragment filters = (FiltersFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View dialog = filters.getView();
        assertTrue(TestUtil.visibleTexts(dialog).toString(), TestUtil.visibleTexts(dialog).contains("Cities"));
        // With only new places kept, the café subcategory loses its header, and inside restaurants
        // the café place that is not new drops out.
        dialog.findViewById(R.id.cb_only_new).performClick();
        dialog.findViewById(R.id.bt_apply).performClick();
        assertFalse(texts(activity).contains("Cafés"));
        TestUtil.clickText(activity.findViewById(R.id.rv_categories), "Restaurants");
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Paladar La Guarida"));
        assertFalse(texts.toString(), texts.contains("Café El Escorial"));
        assertFalse(texts.toString(), texts.contains("Cafés"));

        // Clears the filters both in FiltersFragment and in the activity, so the search below runs
        // over the whole category.
        FiltersFragment.cleanFilters();
        activity.onFiltersChange(new java.util.ArrayList<>());
        // In English the search reads the English texts, for the count as for the list.
        activity.onQueryTextSubmit("sweets");
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Cafés"));
        // Under the search, the restaurants header must not still show its unsearched count of two
        // places.
        assertFalse(texts.toString(), texts.contains("Restaurants") && texts.contains("2 places"));
        TestUtil.clickText(activity.findViewById(R.id.rv_categories), "Cafés");
        assertTrue(texts(activity).contains("Café El Escorial"));
    }

    @Test
    public void searchFindsPlacesCategoriesAndPublicationsAndOpensThem() {
        // The remote-query extra opens the screen with a search already run. The toolbar subtitle
        // starts with the query followed by an opening parenthesis.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app(), SearchActivity.class).putExtra("search.intent.param.remote_query", "habana")).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search_results);
        TestUtil.waitFor("the results", () -> TestUtil.visibleTexts(results).contains("Bar La Hábana"));
        assertTrue(search.toolbar.getSubtitle().toString().startsWith("habana ("));
        TestUtil.clickText(results, "Bar La Hábana");
        Intent place = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(4, place.getIntExtra("pid", 0));

        // A subcategory result opens its category with that subcategory's places shown.
        search.onQueryTextSubmit("Cafés");
        TestUtil.waitFor("the subcategory", () -> TestUtil.visibleTexts(results).contains("Cafés"));
        TestUtil.clickText(results, "Cafés");
        Intent category = Shadows.shadowOf(search).getNextStartedActivity();
        // Builds the category screen from the very intent that the search result started.
        CategoryActivity cafes = Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
        assertTrue(texts(cafes).contains("Café El Escorial"));
        // Folding and unfolding it lists its places once.
        TestUtil.clickText(cafes.findViewById(R.id.rv_categories), "Cafés");
        TestUtil.clickText(cafes.findViewById(R.id.rv_categories), "Cafés");
        // After one fold and one unfold, the place must appear once, not once per expansion.
        assertEquals(1, texts(cafes).stream().filter("Café El Escorial"::equals).count());

        // A query that matches a publication, whose result text only has to contain the word.
        search.onQueryTextSubmit("garden");
        TestUtil.waitFor("the publication", () -> TestUtil.visibleTexts(results).stream().anyMatch(t -> t.contains("garden")));
        assertTrue(search.toolbar.getSubtitle().toString().startsWith("garden ("));
    }
}
