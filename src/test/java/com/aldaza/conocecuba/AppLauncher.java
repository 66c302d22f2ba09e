/*
 * Runs the app under Robolectric from its launch intent and follows it from screen to screen. Each
 * activity is shown (its texts printed and a PNG saved), then next waits for the activity it
 * starts. If none starts on its own, act performs the user's step once: tapping download and
 * running the download service, or tapping the first region. The walk ends when no new activity
 * starts in time.
 */
package com.aldaza.conocecuba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.task.DownloadDBService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

/**
 * The README's start command (scripts/start.sh): starts the app from its launcher activity, as a user on a new
 * install would go on through it, and shows each screen it reaches: its visible texts printed, a PNG of it
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestCase {

    /**
     * Numbers the screens in the order they are reached, so their file names sort in that order.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Builds and sets up the launcher activity named by the package's launch intent.
        Activity activity = start(launch);
        show(activity);
        // Each screen gets the user's step that leads on from it, when there is one.
        while ((activity = next(activity, this::act)) != null)
            show(activity);
    }

    private void act(Activity activity) {
        View download = activity.findViewById(R.id.bt_download);
        View regions = activity.findViewById(R.id.rv_regions);
        if (download != null) {
            download.performClick();
            Intent service = Shadows.shadowOf(activity).getNextStartedService();
            // The click only records the service's intent; building the IntentService from it and
            // calling handleIntent runs the download right here on the test thread.
            Robolectric.buildIntentService(DownloadDBService.class, service).create().handleIntent();
        } else if (regions instanceof RecyclerView && ((RecyclerView) regions).getChildCount() > 0) {
            ((RecyclerView) regions).getChildAt(0).performClick();
        }
    }

    private Activity next(Activity current, Consumer<Activity> step) {
        Intent[] next = new Intent[1];
        // Gives each screen 15 seconds to start another activity before the walk stops.
        long end = System.currentTimeMillis() + 15000;
        boolean acted = false;
        // The one-slot array only holds the intent found by the looper check.
        while (next[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            next[0] = Shadows.shadowOf(current).getNextStartedActivity();
            // The user's step waits until about one second has passed with no new activity (end
            // minus 14000 ms), so screens that move on by themselves are not tapped, and it runs
            // at most once.
            if (next[0] == null && !acted && System.currentTimeMillis() > end - 14000) {
                step.accept(current);
                acted = true;
            }
            sleep();
        }
        // Null ends the loop in the start test.
        return next[0] == null ? null : start(next[0]);
    }

    private static Activity start(Intent intent) {
        try {
            // Loads the activity class named in the intent's component and drives it through
            // create, start and resume with setup.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(Activity activity) throws Exception {
        // Twenty rounds of idling and 50 ms sleeps give about one second for posted work and
        // background tasks to settle before the screen is read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        View root = activity.getWindow().getDecorView();
        // The third screen, if it is the splash, becomes "03-SplashActivity".
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("== " + name);
        for (String text : TestUtil.visibleTexts(root))
            System.out.println("   " + text);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each side is at least 1 pixel, since a bitmap cannot be made with a width or height of
        // zero, as it would be for a view not laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: target/screens/" + name + ".png)");
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
