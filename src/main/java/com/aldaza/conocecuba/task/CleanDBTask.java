/*
 * Trims and compacts the app's database on a worker thread while showing an activity's progress
 * bar.
 */
package com.aldaza.conocecuba.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.DBManager;

import java.lang.ref.WeakReference;

/**
 * Deletes old publications and vacuums the app's database, then closes it.
 */
public class CleanDBTask extends AsyncTask<Object, Integer, Integer> {

    /**
     * A weak reference, so a running task does not keep a closed activity in memory.
     */
    private WeakReference<Activity> activityReference;

    public CleanDBTask() {
        this(null);
    }

    /**
     * @param context an activity whose pb_clean_task shows while the task runs, or null
     */
    public CleanDBTask(Activity context) {
        activityReference = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Activity activity = activityReference.get();
        if (activity != null) {
            activity.findViewById(R.id.pb_clean_task).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Integer doInBackground(Object[] params) {

        try {
            // Old publications are deleted before the vacuum, so the vacuum can give back the
            // space they used.
            DBManager.getInstance().deleteOldPublications();
            DBManager.getInstance().executeVacuum();
            DBManager.getInstance().closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // A null here means the activity is gone or none was given, so there is no bar to hide.
        Activity activity = activityReference.get();
        if (activity != null) {
            activity.findViewById(R.id.pb_clean_task).setVisibility(View.GONE);
        }
    }
}
