/*
 * An AsyncTask whose background step returns false at once; pre-execute is left to the default,
 * and the progress and post-execute hooks are empty.
 */
package com.aldaza.conocecuba.task;

import android.os.AsyncTask;

public class UpdateDatabaseTask extends AsyncTask<Object, Integer, Boolean>
{

	@Override
	protected Boolean doInBackground(Object... params) {
		return false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(final Boolean success) {

	}

}
