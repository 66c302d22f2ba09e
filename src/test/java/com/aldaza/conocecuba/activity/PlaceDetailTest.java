/*
 * Checks the place detail screen and the screens it leads to: the texts it shows, calling,
 * messaging, websites, the favourite toggle, links to the map, publications, reviews and photos,
 * screen capture, and the reviews list with its form. setUp fixes region 0, downloads the database
 * and registers a dialer activity that answers ACTION_DIAL in the default category, and grants
 * CALL_PHONE, so a call has an activity to resolve to. open() builds the screen for one place id;
 * for place 1 it waits until that place's services are drawn, and for any other id the wait ends
 * at once. started() takes the next recorded plain start from the activity's shadow.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.dialog.CallDialog;
import com.aldaza.conocecuba.dialog.MessageDialog;
import com.aldaza.conocecuba.dialog.WebsiteDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@Config(qualifiers = "w400dp-h3000dp")
public class PlaceDetailTest extends AppTestCase {

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
        // A phone app, so the place can be called.
        Shadows.shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("phone", "phone.Dialer"));
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("phone", "phone.Dialer"), dial);
        // With the permission granted, a single number is called directly.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    private PlaceDetailActivity open(int placeId) {
        Intent intent = new Intent(app(), PlaceDetailActivity.class).putExtra("pid", placeId);
        PlaceDetailActivity activity = Robolectric.buildActivity(PlaceDetailActivity.class, intent).setup().get();
        TestUtil.waitFor("the place's services", () -> TestUtil.visibleTexts(root(activity)).stream()
                .anyMatch(t -> t.contains("Rooms with a sea view")) || placeId != 1);
        return activity;
    }

    private static View root(PlaceDetailActivity activity) {
        return activity.findViewById(R.id.lyt_place_details);
    }

    private static Intent started(PlaceDetailActivity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsEveryPartOfThePlace() {
        PlaceDetailActivity activity = open(1);
        List<String> texts = TestUtil.visibleTexts(root(activity));
        for (String part : new String[]{"Hotel Nacional", "Hotels", "hotel, malecon, pool", "Recepción",
                "21st and O streets, Vedado", "+53 7 8363564", "reservas@hotelnacional.example",
                "www.hotelnacional.example", "4.7 (3 reviews)", "2 photos"})
            assertTrue(part + " not in " + texts, texts.stream().anyMatch(t -> t.contains(part)));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Historic hotel on the Malecón")));
        // The schedule and the open-now state share one view.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Open all day") && t.contains("Open now")));
        // The services are grouped under their category.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Lodging") && t.contains("Rooms with a sea view")));
        // The event count is a text of its own.
        assertEquals("1", TestUtil.visibleTexts(activity.findViewById(R.id.tv_event_count)).get(0));
        // Only the publications it has are counted.
        assertFalse(texts.toString(), texts.contains(activity.getString(R.string.lb_news)));
    }

    @Test
    public void descriptionFallsBackToSpanish() {
        PlaceDetailActivity activity = open(3);
        // Place 3 shows its Spanish description.
        assertTrue(TestUtil.visibleTexts(root(activity)).contains("Café tostado en la casa, en la Plaza Vieja."));
    }

    @Test
    public void callsOneNumberOrOffersSeveral() {
        PlaceDetailActivity activity = open(1);
        activity.findViewById(R.id.ib_place_call).performClick();
        Intent call = started(activity);
        // Place 1 has one number: with the permission granted, ACTION_CALL starts at once with a
        // tel URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+53 7 8363564"), call.getData());

        // The call action setting is changed; place 2 has several numbers, so a list to pick from
        // appears.
        app().setCallAction(Intent.ACTION_DIAL);
        PlaceDetailActivity several = open(2);
        several.findViewById(R.id.ib_place_call).performClick();
        TestUtil.waitFor("the number list", () -> several.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CallDialog));
    }

    @Test
    public void messagesAndWebsites() {
        PlaceDetailActivity activity = open(2);
        // A mobile number and an e-mail address: the user picks one.
        activity.findViewById(R.id.ib_place_messagge).performClick();
        TestUtil.waitFor("the message options", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageDialog));

        // Place 2 has several websites, so a list appears.
        activity.findViewById(R.id.ib_place_website).performClick();
        TestUtil.waitFor("the website list", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WebsiteDialog));

        PlaceDetailActivity one = open(1);
        one.findViewById(R.id.ib_place_website).performClick();
        assertEquals(Uri.parse("http://www.hotelnacional.example"), started(one).getData());
    }

    @Test
    public void favouriteOnAndOff() {
        PlaceDetailActivity activity = open(1);
        // Called with a menu item directly; each selection toggles the favourite.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertTrue(app().getInternalDB().isPlaceFavorite(1, 0));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertFalse(app().getInternalDB().isPlaceFavorite(1, 0));
    }

    @Test
    public void mapPublicationsReviewsAndPhotosOpenTheirScreens() {
        PlaceDetailActivity activity = open(1);
        activity.findViewById(R.id.ib_place_map).performClick();
        Intent map = started(activity);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map is started with the place's coordinates and origin 17.
        assertEquals(23.1405, map.getDoubleExtra("plt", 0), 1e-6);
        assertEquals(17, map.getIntExtra("ogn", 0));

        activity.findViewById(R.id.tv_event_count).performClick();
        ShadowActivity.IntentForResult publications = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PublicationActivity.class.getName(), publications.intent.getComponent().getClassName());
        // Publications open for a result with mmod 22.
        assertEquals(22, publications.intent.getIntExtra("mmod", 0));

        activity.findViewById(R.id.lyt_reviews_data).performClick();
        Intent reviews = started(activity);
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        // The reviews screen is given the place name under pnm.
        assertEquals("Hotel Nacional", reviews.getStringExtra("pnm"));

        activity.findViewById(R.id.iv_place_banner).performClick();
        Intent gallery = started(activity);
        // The banner opens the gallery with both photos.
        assertEquals(2, gallery.getStringArrayExtra("image").length);
        GalleryActivity photos = Robolectric.buildActivity(GalleryActivity.class,
                gallery.putExtra("page", 1)).setup().get();
        ViewPager pager = photos.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void capturesTheScreen() {
        PlaceDetailActivity activity = open(1);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_capture));
        // The capture is written at once to the app's external files with a PLACE_ prefix.
        java.io.File[] captures = app().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("PLACE_"));
        assertEquals(1, captures.length);
        assertTrue(captures[0].length() > 0);
        // "See" hands the picture to a viewer as a content URI that it may read.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestUtil.clickText(activity.getWindow().getDecorView(), "See");
        Intent view = started(activity);
        // The URI names the provider, the captures path and the file's own name.
        assertEquals("content://com.aldaza.conocecuba.provider/captures/" + captures[0].getName(), view.getDataString());
        // The viewer is given read access to the URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void reviewsListAndWriteOne() throws Exception {
        // A review dated in the six-digit form, two days ago.
        java.util.Calendar twoDaysAgo = java.util.Calendar.getInstance();
        twoDaysAgo.add(java.util.Calendar.DAY_OF_YEAR, -2);
        // ctd is written as yyMMdd so the list must read the short form.
        DBManager.getDB(app()).execSQL("INSERT INTO lpvr (idp, ttl, thr, ctd, msg, rt, dlt) VALUES (1, 'Reciente', 'Ana', ?, 'Bien', 4, 0)",
                new Object[]{new java.text.SimpleDateFormat("yyMMdd").format(twoDaysAgo.getTime())});
        Intent intent = new Intent(app(), ReviewsActivity.class).putExtra("pid", 1).putExtra("pnm", "Hotel Nacional");
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        TestUtil.waitFor("the reviews", () -> TestUtil.visibleTexts(reviews.findViewById(R.id.rv_reviews))
                .containsAll(List.of("María", "Excelente", "Lucía") ) || TestUtil.visibleTexts(reviews.findViewById(R.id.rv_reviews)).contains("María"));
        // A review not meant to be listed must stay hidden.
        assertFalse(TestUtil.visibleTexts(reviews.findViewById(R.id.rv_reviews)).contains("Lucía"));
        // The date two days back is shown as a relative age.
        assertTrue(TestUtil.visibleTexts(reviews.findViewById(R.id.rv_reviews)).contains("2 days ago"));

        reviews.findViewById(R.id.fab_add_review).performClick();
        Intent write = Shadows.shadowOf(reviews).getNextStartedActivity();
        // The form is built from the intent the button started, so it gets the same extras.
        AddReviewActivity form = Robolectric.buildActivity(AddReviewActivity.class, write).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_review_title)).setText("Bonito");
        form.findViewById(R.id.bt_send_mail).performClick();
        // The send button starts a chooser; the mail intent is its EXTRA_INTENT.
        Intent mail = Shadows.shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject names the place with its id in brackets.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Hotel Nacional (1)"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Bonito"));
    }
}
