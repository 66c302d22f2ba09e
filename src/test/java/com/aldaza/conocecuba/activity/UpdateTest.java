/*
 * Drives the data update end to end, starting from a freshly prepared database in region 0.
 * checkUpdate runs CheckUpdateTask and records each listener callback as a word, so an empty list
 * means the check reported nothing. runUpdate opens UpdateActivity and presses its update action.
 * message reads the text of the activity's dialog, which the tests poll until it shows the
 * expected answer. The tests compare the stored date, the structure version and sample rows before
 * and after an update, a server failure or a lost connection.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.task.CheckUpdateTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UpdateTest extends AppTestCase {

    @Before
    public void setUp() {
        // Every test starts from the same region and newly prepared data, so dates and rows
        // changed by one test never reach another.
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
    }

    private UpdateActivity runUpdate() {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before the click.
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        activity.findViewById(R.id.action_update).performClick();
        return activity;
    }

    private String message(UpdateActivity activity) {
        // Reads the activity's dialog field, so it is only valid once the update has shown that
        // dialog.
        return ((TextView) activity.dialog.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private List<String> checkUpdate() {
        // Gets "update" for onUpdateWithConnection and "offline" for onUpdateWithoutConnection, in
        // the order they are called.
        List<String> answers = new ArrayList<>();
        CheckUpdateTask task = new CheckUpdateTask();
        task.setAppUpdateListener(new CheckUpdateTask.AppUpdateListener() {
            @Override
            public void onUpdateWithConnection() {
                answers.add("update");
            }

            @Override
            public void onUpdateWithoutConnection() {
                answers.add("offline");
            }
        });
        task.execute();
        // Polls until the task reports FINISHED, so the list is not read while the check is still
        // running.
        TestUtil.waitFor("the update check", () -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        return answers;
    }

    @Test
    public void outdatedDatabaseGetsStructureAndChangesThenIsCurrent() throws Exception {
        // The prepared data is outdated, so the check reports exactly one update with a
        // connection.
        assertEquals(List.of("update"), checkUpdate());
        String oldDate = Utils.getDatabaseDate().date;

        UpdateActivity activity = runUpdate();
        // A successful update finishes the activity with RESULT_OK.
        TestUtil.waitFor("the update", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        // The structure version moves from 1, which the failure tests assert as unchanged, to 2,
        // and the date string compares as later.
        assertEquals(2, Utils.getDatabaseDate().structureVersion);
        assertTrue(Utils.getDatabaseDate().date.compareTo(oldDate) > 0);
        // Row 2 takes the changed values, place 8 is added and place 5 is removed, so its name
        // reads null.
        Cursor c = DBManager.getDB(app()).rawQuery("select lcl, ntr from lptd where _id = 2", null);
        assertTrue(c.moveToFirst());
        assertEquals("Azotea", c.getString(0));
        assertEquals(5, c.getInt(1));
        c.close();
        assertEquals("Heladería Coppelia", TestUtil.placeName(8));
        assertEquals(null, TestUtil.placeName(5));
        // Once the data is current, the check calls neither listener method.
        assertEquals(List.of(), checkUpdate());

        // A second update leaves the activity open and shows the already-updated message.
        UpdateActivity again = runUpdate();
        TestUtil.waitFor("the answer", () -> message(again).equals(again.getString(R.string.msg_already_update)));
        assertFalse(again.isFinishing());
    }

    @Test
    public void dataWithoutADateIsNotChecked() throws Exception {
        // Empties the npp table, which leaves the data with no date, and the check must then
        // report nothing.
        DBManager.getDB(app()).execSQL("DELETE FROM npp");
        // The check runs on this thread, so that a failure in it, which would stop the app, fails the test.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertEquals(List.of(), checkUpdate());
    }

    @Test
    public void serverErrorShowsMessageAndKeepsData() throws Exception {
        // Creates an empty file at the path TestUtil.serverFailSwitch gives, before the update
        // runs, and the test then expects the download error.
        new FileOutputStream(TestUtil.serverFailSwitch()).close();
        String date = Utils.getDatabaseDate().date;
        UpdateActivity activity = runUpdate();
        TestUtil.waitFor("the error", () -> message(activity).equals(activity.getString(R.string.msg_download_error)));
        // After the error, the date, the structure version 1 and place 5 are all unchanged.
        assertEquals(date, Utils.getDatabaseDate().date);
        assertEquals(1, Utils.getDatabaseDate().structureVersion);
        assertEquals("Farmacia Taquechel", TestUtil.placeName(5));
    }

    @Test
    public void noNetworkShowsMessage() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // A null active network leads to the same download error message, and the structure stays
        // at version 1.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        UpdateActivity activity = runUpdate();
        TestUtil.waitFor("the error", () -> message(activity).equals(activity.getString(R.string.msg_download_error)));
        assertEquals(1, Utils.getDatabaseDate().structureVersion);
    }
}
