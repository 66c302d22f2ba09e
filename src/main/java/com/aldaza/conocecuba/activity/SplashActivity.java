/*
 * Startup screen. A LoadingAppTask, started from onCreate, checks in the background whether the
 * app directory holds a usable database and unpacks the cuba-gh routing data from assets if it is
 * missing. Its result picks the next screen. With a database and a stored region, MainActivity
 * opens; with a database but region -1, PickRegionActivity opens; without a database,
 * FindDatabaseActivity opens and the region is reset to -1. The next screen is started for a
 * result, and the splash finishes as soon as any result comes back.
 */
package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.graphhopper.util.Unzipper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    private LoadingAppTask loadingAppTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_splash);

        // The task is posted with a 1 ms delay, so it starts only after onCreate has returned and
        // the layout has been set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingAppTask = new LoadingAppTask(SplashActivity.this);
                loadingAppTask.execute("conocecuba");
            }
        }, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the started screen, including a plain back press, closes the splash.
        // Leaving the next screen therefore never returns to it.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!loadingAppTask.isCancelled()) {
            loadingAppTask.cancel(true);
        }
        super.onBackPressed();
    }

    /**
     * Holds the splash only weakly. The Boolean result means a database directory was found;
     * unpacking the routing data does not affect it.
     */
    static class LoadingAppTask extends AsyncTask<String, Boolean, Boolean> {

        WeakReference<SplashActivity> mActivity;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        LoadingAppTask(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(String... files) {
            try {

                String appDirectory = ConoceCubaApp.getApp().getAppDirectory();
                String dbPath = null;
                long dbVersion = -1;

                if (appDirectory != null) {
                    // testDirectoryForVersion3 returns -1 when the directory does not hold a
                    // usable database. The version value is used only for that test.
                    dbVersion = AndroidDeviceUtils.testDirectoryForVersion3(new File(appDirectory));
                }

                if (appDirectory != null && dbVersion != -1) {
                    dbPath = appDirectory;
                }

                boolean exists = dbPath != null && dbVersion != -1;

                // Unpack the routing data from the assets if it is not there yet
                try {
                    String path = ConoceCubaApp.getApp().getMapResourcesDirPath();
                    if (path != null) {
                        File file = new File(path);
                        // The archive is unpacked only when no cuba-gh entry exists under the
                        // canonical resources path, so this runs once per install.
                        if (!new File(file.getCanonicalPath(), "cuba-gh").exists()) {
                            new Unzipper().unzip(ConoceCubaApp.getApp().getAssets().open("cuba-gh.zip"), file, null);
                        }
                    }
                } catch (IOException ioe) {
                    // A failed unpack is only logged, and the database result is still returned.
                    ioe.printStackTrace();
                }

                return exists;
            } catch (Exception e) {
                // Any other failure counts as "no database", which leads to FindDatabaseActivity.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // The region is read before it may be reset below. With no database, this value is not
            // used.
            int region = ConoceCubaApp.getApp().getAppRegion();
            final SplashActivity activity = mActivity.get();

            if (!result)
                ConoceCubaApp.getApp().setAppRegion(-1);

            // The splash screen is gone, so there is nothing to go on from.
            if (activity == null)
                return;

            Intent i = new Intent();

            if (result) {

                try {
                    // The DBManager singleton is set up here, before the main screen. A failure is
                    // swallowed so that navigation still happens.
                    DBManager.getInstance();
                } catch(Exception e){
                }

                if (region != -1) {
                    i.setClass(ConoceCubaApp.getApp(), MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking
                    // a second one.
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    i.setClass(activity, PickRegionActivity.class);
                }


            } else {
                i.setClass(activity, FindDatabaseActivity.class);
            }

            activity.startActivityForResult(i, 1);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
