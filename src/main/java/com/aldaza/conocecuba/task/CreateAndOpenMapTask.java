/*
 * Makes sure the offline map file exists in the app's map resources directory, then opens the map
 * screen. On first use it copies "cuba.map" from the bundled assets on a background thread,
 * showing the optional snackbar for the duration of the work. The map activity starts for a result
 * only if the file was already present or the copy succeeded.
 */
package com.aldaza.conocecuba.task;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CreateAndOpenMapTask extends AsyncTask<Long, Boolean, Boolean>
{
    private Intent intent;
    private AppCompatActivity mainActivity;
    private Snackbar snackbar;
    private boolean isLibraryInitialized;

    public CreateAndOpenMapTask(AppCompatActivity mainActivity, Intent intent, Snackbar snackbar)
    {
        this.mainActivity = mainActivity;
        this.intent = intent;
        this.snackbar = snackbar;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The snackbar is optional. Show and dismiss are both guarded, so callers may pass null.
        if (snackbar != null)
            snackbar.show();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // Starting for a result lets the calling activity receive the map activity's outcome under
        // the ACTIVITY_MAP request code.
        if (result)
            mainActivity.startActivityForResult(intent, ConoceCubaApp.ACTIVITY_MAP);
        // Dismissed whether or not the map opened, so the message never outlives the work.
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    @Override
    protected Boolean doInBackground(Long... params)
    {
        // An existing file at this path is trusted as the map; its size and content are not
        // checked.
        File mapFile = new File(ConoceCubaApp.getApp().getMapResourcesDirPath(), "cuba.map");

        if (!mapFile.exists())
        {
            boolean failed = false;
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try
            {
                AssetManager assetManager = ConoceCubaApp.getApp().getAssets();
                inputStream = assetManager.open("cuba.map");

                outputStream = new FileOutputStream(mapFile);
                // Copies the asset's bytes into the new file; an IOException from the open or the
                // copy marks the run as failed.
                AndroidDeviceUtils.copyFile(inputStream, outputStream);
            } catch (IOException e)
            {
                failed = true;
            } finally
            {
                // A stream that cannot be closed also counts as a failed copy
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    } catch (IOException closeException)
                    {
                        failed = true;
                    }
                }

                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    } catch (IOException closeException)
                    {
                        failed = true;
                    }
                }
            }

            // Any open, copy or close failure removes the partial file and makes the result false,
            // so the map activity is not started and the next run copies the map again.
            if (failed)
                mapFile.delete();
            return !failed;
        }

        // Reached only when the file was already present, so no copy happened.
        return true;
    }
}
