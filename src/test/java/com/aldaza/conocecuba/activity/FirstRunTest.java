/*
 * Checks the first run, with no region chosen (region -1) and no data file yet. download opens the
 * screen that fetches the data and clicks Download. It then runs the intent service the click
 * started synchronously on the test thread, because Robolectric only records started services. The
 * tests follow the successful path through region choice to home, a failing server, a splash check
 * that ends after its screen is gone, and the import of a file that is not a database.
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
import com.aldaza.conocecuba.task.DownloadDBService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FirstRunTest extends AppTestCase {

    private ConoceCubaApp app;

    @Before
    public void setUp() {
        app = app();
        app.setAppRegion(-1);
    }

    /** Clicks Download and runs the service the click started, as Android would. */
    private FindDatabaseActivity download() {
        FindDatabaseActivity activity = Robolectric.setupActivity(FindDatabaseActivity.class);
        activity.findViewById(R.id.bt_download).performClick();
        Intent service = Shadows.shadowOf(activity).getNextStartedService();
        assertEquals(DownloadDBService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadDBService.class, service).create().handleIntent();
        return activity;
    }

    @Test
    public void downloadThenPickRegionOpensHome() {
        FindDatabaseActivity activity = download();
        // A one-slot array lets the lambda, which can only capture effectively final locals, hand
        // the started intent out.
        Intent[] next = new Intent[1];
        TestUtil.waitFor("the region screen", () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PickRegionActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(new File(app.getAppDirectory(), "conocecuba.db").isFile());

        PickRegionActivity pick = Robolectric.buildActivity(PickRegionActivity.class, next[0]).setup().get();
        RecyclerView regions = pick.findViewById(R.id.rv_regions);
        // The list has no window to lay it out, so it is measured and laid out by hand at 1080 by
        // 1920 pixels before its children are read.
        regions.measure(0, 0);
        regions.layout(0, 0, 1080, 1920);
        List<String> texts = TestUtil.visibleTexts(regions);
        assertTrue(texts.toString(), texts.contains("La Habana"));
        assertTrue(texts.toString(), texts.contains("Varadero"));

        // Each row adds two strings to texts, so halving a text index gives the row: a name at
        // index 2 belongs to child 1.
        regions.getChildAt(texts.indexOf("Varadero") / 2).performClick();
        assertEquals(100, app.getAppRegion());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorKeepsFirstRunScreenWithMessage() throws Exception {
        // Creating the empty switch file before the download makes the test server answer with an
        // error.
        new FileOutputStream(TestUtil.serverFailSwitch()).close();
        FindDatabaseActivity activity = download();
        TestUtil.waitFor("the error message", () -> ((TextView) activity.findViewById(R.id.tv_message)).getText()
                .toString().equals(activity.getString(R.string.msg_download_error)));
        // After the failure the screen stays open with Download enabled again, and no other screen
        // is started.
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.bt_download).isEnabled());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashGoneBeforeItsCheckEndsOpensNothing() {
        // The splash screen was turned and its old instance collected while the data was checked.
        new SplashActivity.LoadingAppTask(null).onPostExecute(false);
        assertEquals(-1, app.getAppRegion());
    }

    @Test
    public void importingAFileThatIsNotADatabaseIsRefused() throws Exception {
        File notDatabase = new File(app.getFilesDir(), "notes.db");
        try (FileOutputStream out = new FileOutputStream(notDatabase)) {
            // Plain text under a .db name, so the refusal can come only from the file's content,
            // not its name.
            out.write("not a database".getBytes());
        }
        FindDatabaseActivity activity = Robolectric.setupActivity(FindDatabaseActivity.class);
        activity.onPathSelected(notDatabase);
        TestUtil.waitFor("the refusal", () -> ((TextView) activity.findViewById(R.id.tv_message)).getText()
                .toString().equals(activity.getString(R.string.msg_import_file_error)));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The refused file is never copied to the app's data path, and the progress bar ends
        // hidden.
        assertFalse(new File(app.getAppDirectory(), "conocecuba.db").exists());
    }
}
