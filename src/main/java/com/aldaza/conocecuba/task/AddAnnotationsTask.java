/*
 * Runs the map activity's region computation off the UI thread for one bounding box. It holds the
 * activity only weakly, so a closed activity can be collected and the work is then skipped.
 */
package com.aldaza.conocecuba.task;

import android.os.AsyncTask;

import com.aldaza.conocecuba.activity.MapActivity;

import java.lang.ref.WeakReference;

import org.oscim.core.BoundingBox;

public class AddAnnotationsTask extends AsyncTask<String, Integer, Boolean>
{
    private int fixDistance;
    private BoundingBox mBoundingBox;
    /**
     * Weak so that a pending task does not keep a finished activity in memory.
     */
    private WeakReference<MapActivity> mMapActivity;

    public AddAnnotationsTask(MapActivity mapActivity, BoundingBox boundingBox)
    {
        mMapActivity = new WeakReference<>(mapActivity);
        mBoundingBox = boundingBox;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean)
    {
    }

    @Override
    protected Boolean doInBackground(String... params)
    {
        // Null when the activity has already been collected, in which case nothing is computed.
        MapActivity mapActivity = mMapActivity.get();

        if (mapActivity != null)
        {
            mapActivity.computeItemsByRegion(mBoundingBox);
        }

        // The result is true whether or not the work ran; onPostExecute ignores it anyway.
        return true;
    }
}
