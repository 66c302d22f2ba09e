/*
 * Checks that a fresh app sets up its folders and internal states data, and that the splash screen
 * moves a new install on to FindDatabaseActivity and resets the chosen region to -1.
 */
package com.aldaza.conocecuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldaza.conocecuba.activity.FindDatabaseActivity;
import com.aldaza.conocecuba.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsAndSplashSendsNewInstallToFindDatabase() {
        ConoceCubaApp app = app();
        assertEquals("", ConoceCubaApp.APP_FLAG_DATE);
        assertTrue(new File(app.getAppDirectory()).isDirectory());
        assertTrue(new File(app.getMapResourcesDirPath()).isDirectory());
        assertTrue(app.getInternalDB().getStates().getCount() > 0);
        // A region is set first, so the final check of -1 shows the splash really cleared it.
        app.setAppRegion(100);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent[] next = new Intent[1];
        // TestUtil.waitFor keeps idling the main looper for up to 20 seconds until the splash has
        // started another activity.
        TestUtil.waitFor("the splash to start the next screen",
                () -> (next[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(FindDatabaseActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(-1, app.getAppRegion());
    }
}
