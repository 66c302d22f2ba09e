/*
 * Runs the categories-with-boundaries query on a background thread, steps the cursor through every
 * row without reading any column, and closes it. A failing query is printed and leaves nothing to
 * walk, and onPostExecute does nothing.
 */
package com.aldaza.conocecuba.task;

import android.database.Cursor;
import android.os.AsyncTask;

import com.aldaza.conocecuba.db.DBManager;

public class LoadRegionBoundariesTask extends AsyncTask<Void, Void, Void>
{
    @Override
    protected Void doInBackground(Void... params)
    {
        Cursor justBorders = null;
        try {
            justBorders = DBManager.getInstance().getCategoriesWithBoundaries();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (justBorders != null) {
            while (justBorders.moveToNext()) {

            }

            justBorders.close();
        }
        return null;
    }


    @Override
    protected void onPostExecute(final Void result)
    {
    }
}
