package com.aldaza.conocecuba.task;

import android.os.AsyncTask;

/**
 * An AsyncTask whose work runs in saveDoInBackground; a failure there is caught instead of crashing the
 * worker thread, and the result is then null.
 */
public abstract class GHAsyncTask<A, B, C> extends AsyncTask<A, B, C> {

    protected abstract C saveDoInBackground(A... params);

    @Override
    protected C doInBackground(A... params) {
        try {
            return saveDoInBackground(params);
        } catch (Throwable t) {
            return null;
        }
    }
}
