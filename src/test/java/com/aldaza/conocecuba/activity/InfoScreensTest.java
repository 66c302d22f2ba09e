/*
 * Checks the publication list and detail, the updaters screen, the useful-information pager,
 * settings and help, on the downloaded data with region 0. shown reads a list's visible strings
 * after a waitFor. postalCodes and findList dig a view out of the fragment manager or a dialog's
 * view tree. Each test drives its screen through clicks and the activity's own query and option
 * handlers, then reads the next started intent. The two import tests copy the data file elsewhere
 * and feed it back, one through the file browser and one cancelled while the AsyncTask work is
 * held back.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/** Publications, where to update, useful information, settings and help. */
@Config(qualifiers = "w400dp-h3000dp")
public class InfoScreensTest extends AppTestCase {

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
    }

    private static List<String> shown(RecyclerView list) {
        TestUtil.waitFor("the list", () -> true);
        return TestUtil.visibleTexts(list);
    }

    @Test
    public void publicationsOfATypeFilterAndOpen() {
        // The mmod extra picks the publication type the screen lists: type 22 here, and type 23
        // for the second screen below.
        PublicationActivity events = Robolectric.buildActivity(PublicationActivity.class,
                new Intent(app(), PublicationActivity.class).putExtra("mmod", 22)).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_publications);
        // The ended event is not listed.
        assertEquals(List.of("Son night in the garden"), shown(list).subList(0, 1));
        assertFalse(shown(list).contains("Jazz night"));
        // "Dinner for two" runs until 23:59 in ten days.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 10);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        String ends = DateUtils.getRelativeTimeSpanString(end.getTimeInMillis(), System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        PublicationActivity offers = Robolectric.buildActivity(PublicationActivity.class,
                new Intent(app(), PublicationActivity.class).putExtra("mmod", 23)).setup().get();
        List<String> offered = shown(offers.findViewById(R.id.rv_publications));
        assertTrue(offered.toString(), offered.stream().anyMatch(t -> t.endsWith(ends)));

        // A query that matches nothing empties the list, and a matching one brings the entry back
        // before it is clicked.
        events.onQueryTextChange("nothing like this");
        assertTrue(shown(list).isEmpty());
        events.onQueryTextChange("garden");
        assertTrue(shown(list).contains("Son night in the garden"));
        TestUtil.clickText(list, "Son night in the garden");
        Intent detail = Shadows.shadowOf(events).getNextStartedActivity();
        // The publication id travels as a string in this extra.
        assertEquals("1", detail.getStringExtra("event_detail.intent.param.event_id"));
    }

    @Test
    public void publicationDetailWithItsPlaceAndCalendar() {
        Intent intent = new Intent(app(), PublicationDetailActivity.class).putExtra("event_detail.intent.param.event_id", "1");
        PublicationDetailActivity detail = Robolectric.buildActivity(PublicationDetailActivity.class, intent).setup().get();
        assertEquals("Son night in the garden", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hotel Nacional", ((TextView) detail.findViewById(R.id.tv_place_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("Cuban son concert"));

        // The place name is clickable and opens that place's detail with id 1.
        detail.findViewById(R.id.tv_place_name).performClick();
        assertEquals(1, Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra("pid", 0));

        // The options handler is called directly with a RoboMenuItem that carries only the item id
        // it switches on.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_to_calendar));
        Intent event = Shadows.shadowOf(detail).getNextStartedActivity();
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The event starts in two days at 20:00 and ends in five; the entry starts at its start.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR));
        assertEquals(20, begin.get(Calendar.HOUR_OF_DAY));
        // The calendar entry lasts exactly one hour from the start (3,600,000 ms), although the
        // event itself runs for days.
        assertEquals(60 * 60 * 1000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin.getTimeInMillis());

        // Without a publication to show, the screen closes.
        assertTrue(Robolectric.buildActivity(PublicationDetailActivity.class, new Intent(app(), PublicationDetailActivity.class))
                .setup().get().isFinishing());
    }

    @Test
    public void placesWhereToUpdate() {
        UpdatersActivity updaters = Robolectric.setupActivity(UpdatersActivity.class);
        List<String> texts = TestUtil.visibleTexts(updaters.findViewById(R.id.lyt_distributor));
        assertTrue(texts.toString(), texts.contains("Copy Center Obispo"));
        RecyclerView list = updaters.findViewById(R.id.rv_search_results);
        // The distributor is not repeated in the list; the better rated place comes first.
        assertEquals(List.of("Bar La Hábana", "Café El Escorial"), shown(list).stream()
                .filter(t -> t.startsWith("Bar ") || t.startsWith("Café") || t.startsWith("Copy")).toList());
        // Each place shows its categories.
        assertTrue(shown(list).contains("Bars"));
        // Searching for café drops the bar, and the café row opens place 3.
        updaters.onQueryTextChange("café");
        assertFalse(shown(list).contains("Bar La Hábana"));
        TestUtil.clickText(list, "Café El Escorial");
        assertEquals(3, Shadows.shadowOf(updaters).getNextStartedActivity().getIntExtra("pid", 0));
    }

    @Test
    public void usefulInformationTabsAndSearch() {
        // The screen has been turned, so its tabs are the ones the system restored.
        UtilInfoActivity info = Robolectric.buildActivity(UtilInfoActivity.class).setup().recreate().get();
        ViewPager pager = info.findViewById(R.id.pager);
        // Three pages, the first of which lists dialling codes by country.
        assertEquals(3, pager.getAdapter().getCount());
        TestUtil.waitFor("the dialling codes", () -> TestUtil.visibleTexts(pager).contains("Afganistán"));
        // The query narrows the codes, so the first country disappears and a matching code is
        // shown.
        info.onQueryTextChange("cuba");
        TestUtil.waitFor("the search", () -> !TestUtil.visibleTexts(pager).contains("Afganistán")
                && TestUtil.visibleTexts(pager).contains("53"));

        // A query with no match shows the unavailable label instead of leaving the page blank.
        info.onQueryTextChange("no such place");
        TestUtil.waitFor("the empty message", () -> TestUtil.visibleTexts(pager).contains(info.getString(R.string.lb_unavailable)));
        info.onQueryTextChange("");
        // Clears the query before moving to page 2. That page's fragment may not exist yet, which
        // is why the wait checks for null.
        pager.setCurrentItem(2);
        TestUtil.waitFor("the provinces", () -> postalCodes(info) != null
                && TestUtil.visibleTexts(postalCodes(info)).contains("Sancti Spíritus"));
        // Clicking a province expands it into its towns and their postal codes.
        TestUtil.clickText(postalCodes(info), "Sancti Spíritus");
        TestUtil.waitFor("its postal codes", () -> TestUtil.visibleTexts(postalCodes(info)).containsAll(List.of("Trinidad", "62600")));
    }

    /**
     * Returns the view of the first PostalCodesFragment the fragment manager holds, or null while
     * the pager hasn't created it.
     */
    private static android.view.View postalCodes(UtilInfoActivity info) {
        for (androidx.fragment.app.Fragment f : info.getSupportFragmentManager().getFragments())
            if (f instanceof com.aldaza.conocecuba.fragment.PostalCodesFragment)
                return f.getView();
        return null;
    }

    @Test
    public void settingsLanguageCallsHistoryAndExport() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(TestUtil.visibleTexts(settings.getWindow().getDecorView()).containsAll(List.of("Settings", "Language",
                "When calling a place", "Data file", "Recent searches", "Delete old publications and compact the data")));
        // Choosing Spanish stores "es" and relabels the open screen at once, and choosing English
        // brings the English label back.
        settings.findViewById(R.id.rb_spanish).performClick();
        assertEquals("es", app().getAppLanguage());
        assertEquals("Idioma", ((TextView) settings.findViewById(R.id.tv_lb_language)).getText().toString());
        settings.findViewById(R.id.rb_english).performClick();
        assertEquals("Language", ((TextView) settings.findViewById(R.id.tv_lb_language)).getText().toString());

        // The dial option sets ACTION_DIAL, which opens the dialler with the number rather than
        // placing the call.
        settings.findViewById(R.id.rb_dial).performClick();
        assertEquals(Intent.ACTION_DIAL, app().getCallAction());

        settings.findViewById(R.id.lyt_search_history).performClick();
        assertEquals(RecentSearchActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Export starts a chooser whose inner intent shares the data file through the app's
        // content URI.
        settings.findViewById(R.id.bt_export).performClick();
        Intent share = Shadows.shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.aldaza.conocecuba.files/database/conocecuba.db"), share.getData());
    }

    @Test
    public void settingsImportsADataFilePickedInTheFileBrowser() throws Exception {
        // Puts a copy of the data file and a text file in external storage. The browser must list
        // the .db file and leave out the other.
        File storage = android.os.Environment.getExternalStorageDirectory();
        storage.mkdirs();
        com.aldaza.conocecuba.utils.FileUtils.copy(new File(app().getAppDirectory(), "conocecuba.db"), new File(storage, "guia.db"));
        new File(storage, "notes.txt").createNewFile();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.bt_import).performClick();
        TestUtil.waitFor("the file browser", () -> settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.aldaza.conocecuba.dialog.FileBrowserDialog));
        androidx.fragment.app.DialogFragment browser = (androidx.fragment.app.DialogFragment) settings
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.aldaza.conocecuba.dialog.FileBrowserDialog).findFirst().get();
        android.widget.ListView files = findList(browser.getDialog().getWindow().getDecorView());
        List<String> names = new java.util.ArrayList<>();
        // Names are collected in adapter order, so an index in names is also the adapter position
        // clicked below.
        for (int i = 0; i < files.getAdapter().getCount(); i++)
            names.add(files.getAdapter().getItem(i).toString());
        assertTrue(names.toString(), names.contains("guia.db"));
        assertFalse(names.toString(), names.contains("notes.txt"));
        files.performItemClick(null, names.indexOf("guia.db"), 0);
        // A finished import sets RESULT_OK on the settings screen.
        TestUtil.waitFor("the import", () -> Shadows.shadowOf(settings).getResultCode() == android.app.Activity.RESULT_OK);
    }

    @Test
    public void cancelledImportKeepsTheData() throws Exception {
        File other = new File(app().getFilesDir(), "otra.db");
        com.aldaza.conocecuba.utils.FileUtils.copy(new File(app().getAppDirectory(), "conocecuba.db"), other);
        android.database.sqlite.SQLiteDatabase copy = android.database.sqlite.SQLiteDatabase.openDatabase(other.getPath(), null, 0);
        // Renames place 1 in the copy only, so the name read afterwards shows whether the copy
        // replaced the data.
        copy.execSQL("UPDATE lptd SET pmn = 'Otro' WHERE _id = 1");
        copy.close();
        List<Runnable> work = new java.util.ArrayList<>();
        // AsyncTask work is queued instead of run, so the cancel click lands before the import
        // starts. The queued tasks run afterwards and must leave the data as it was.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(work::add);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.onPathSelected(other);
        TestUtil.waitFor("the import dialog", () -> settings.getDialog().getView() != null);
        settings.getDialog().getView().findViewById(R.id.bt_cancel).performClick();
        work.forEach(Runnable::run);
        TestUtil.waitFor("the dialog to close", () -> settings.getDialog().getView() == null);
        assertEquals("Hotel Nacional", TestUtil.placeName(1));

        // An import stopped during the copy leaves the data as it was.
        Thread.currentThread().interrupt();
        try {
            com.aldaza.conocecuba.utils.AndroidDeviceUtils.importDatabaseFile(other);
        } catch (InterruptedException expected) {
        }
        // Thread.interrupted reads and clears the flag, and it must already be clear here, so the
        // test thread is not left interrupted.
        assertFalse(Thread.interrupted());
        assertEquals("Hotel Nacional", TestUtil.placeName(1));
    }

    /**
     * Depth-first search that returns the first ListView under the given view, or null when there
     * is none.
     */
    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView)
            return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void helpOpensTheGuideAndSetsTutorials() {
        app().setHomeTutorialShowed(true);
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        ((android.widget.Switch) help.findViewById(R.id.switch1)).setChecked(true);
        assertFalse(app().getHomeTutorialShown());

        // The guide opens as a PDF through the app's content provider. The file behind it sits in
        // a manual directory beside the database one and must be larger than 500 bytes.
        help.findViewById(R.id.btb_open_user_guide).performClick();
        Intent viewer = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content://com.aldaza.conocecuba.provider/manual/user_guide.pdf", viewer.getData().toString());
        assertTrue(new File(app().getAppDirectory().replace("database", "manual"), "user_guide.pdf").length() > 500);
    }
}
