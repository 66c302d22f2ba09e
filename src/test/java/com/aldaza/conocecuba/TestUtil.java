package com.aldaza.conocecuba;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.conocecuba.task.DownloadDBService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until background work (AsyncTasks, services, the stand-in server) has made the
 * condition true.
 */
public final class TestUtil {

    private TestUtil() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock on too, so posted frames (layout, animations) run.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("Timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * The texts a user sees in the view tree: those of the shown TextViews, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view laid out with no width shows nothing.
        if (view.getVisibility() != View.VISIBLE || (view.isLaidOut() && view.getWidth() == 0))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /**
     * While it exists, the stand-in data server answers every request with an error.
     */
    public static File serverFailSwitch() {
        return new File(System.getProperty("stub.server.work"), "fail");
    }

    /**
     * Downloads the whole database from the stand-in server, as the first-run screen does.
     */
    public static void downloadDatabase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadDBService.class);
        Robolectric.buildIntentService(DownloadDBService.class, intent).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The name of the place in the app's data, or null if there is none.
     */
    public static String placeName(int id) throws Exception {
        android.database.Cursor c = com.aldaza.conocecuba.db.DBManager.getInstance().getPlaceById(id);
        String name = c.moveToFirst() ? c.getString(1) : null;
        c.close();
        return name;
    }

    /**
     * Taps the shown text as a user would: the text itself if it answers taps, else the row around it.
     */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("No \"" + text + "\" in " + visibleTexts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
