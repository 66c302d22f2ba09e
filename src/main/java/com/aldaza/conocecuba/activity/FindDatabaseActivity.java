/*
 * Offers two ways to get the app's data: a download run by DownloadDBService, whose progress and
 * result come back as broadcasts, and an import of a .db file chosen in a FileBrowserDialog and
 * copied by ImportTask on a background thread. Both paths first call setWorking to lock the
 * buttons and show a spinner. They end in onDatabaseReady, which checks the app directory and
 * moves on to PickRegionActivity, or in showError, which unlocks the buttons for another try.
 */
package com.aldaza.conocecuba.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.dialog.FileBrowserDialog;
import com.aldaza.conocecuba.task.DownloadDBService;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Shown when the app has no data: the data file is downloaded from the server or imported from
 * storage, then the user goes on to pick a region.
 */
public class FindDatabaseActivity extends BaseActivity implements View.OnClickListener,
        FileBrowserDialog.OnPathSelectedListener {

    private ProgressBar progressBar;
    private TextView tvStatus;

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a result counts as cancelled; RESULT_OK means done,
            // RESULT_CANCELED failed, and any other value is a progress update whose PROGRESS
            // extra turns the spinner into a determinate bar.
            int result = intent.getIntExtra(DownloadDBService.RESULT, Activity.RESULT_CANCELED);
            if (result == Activity.RESULT_OK) {
                onDatabaseReady(R.string.msg_download_completed);
            } else if (result == Activity.RESULT_CANCELED) {
                showError(R.string.msg_download_error);
            } else {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(intent.getIntExtra(DownloadDBService.PROGRESS, 0));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_database);
        progressBar = findViewById(R.id.progress_bar);
        tvStatus = findViewById(R.id.tv_message);
        findViewById(R.id.bt_download).setOnClickListener(this);
        findViewById(R.id.bt_import).setOnClickListener(this);
        // Registered for the whole life of the screen and unregistered in onDestroy, so progress
        // still arrives while the screen is in the background.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadDBService.NOTIFICATION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_download) {
            setWorking(R.string.msg_download_data);
            startService(new Intent(this, DownloadDBService.class));
        } else if (v.getId() == R.id.bt_import) {
            // The chosen file comes back through onPathSelected, set as the listener below.
            FileBrowserDialog fileBrowserDialog = FileBrowserDialog.newInstance(2, ".db");
            fileBrowserDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Alert);
            fileBrowserDialog.setOnPathSelectedListener(this);
            fileBrowserDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPathSelected(File path) {
        setWorking(R.string.msg_updating_local_data);
        new ImportTask(this, path).execute();
    }

    private void setWorking(int message) {
        findViewById(R.id.bt_download).setEnabled(false);
        findViewById(R.id.bt_import).setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        tvStatus.setText(message);
    }

    private void showError(int message) {
        findViewById(R.id.bt_download).setEnabled(true);
        findViewById(R.id.bt_import).setEnabled(true);
        progressBar.setVisibility(View.GONE);
        tvStatus.setText(message);
    }

    private void onDatabaseReady(int message) {
        // Whatever the source, the data is accepted only if
        // AndroidDeviceUtils.testDirectoryForVersion3 does not return -1 for the app directory;
        // otherwise the buttons come back with an error.
        if (AndroidDeviceUtils.testDirectoryForVersion3(new File(ConoceCubaApp.getApp().getAppDirectory())) == -1) {
            showError(R.string.msg_import_file_error);
            return;
        }
        tvStatus.setText(message);
        // finish removes this screen from the back stack, so Back from the region picker does not
        // return here.
        startActivity(new Intent(this, PickRegionActivity.class));
        finish();
    }

    private static class ImportTask extends AsyncTask<Void, Void, Integer> {

        /**
         * A weak reference lets a finished or destroyed screen be collected while the copy runs;
         * onPostExecute then does nothing.
         */
        private final WeakReference<FindDatabaseActivity> activityReference;
        private final File path;

        ImportTask(FindDatabaseActivity activity, File path) {
            activityReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The result is a string resource: an IllegalStateException from the import maps to
            // the file-error message and any other exception to the download-error message.
            try {
                AndroidDeviceUtils.importDatabaseFile(path);
                return R.string.msg_import_file;
            } catch (IllegalStateException ise) {
                return R.string.msg_import_file_error;
            } catch (Exception e) {
                return R.string.msg_download_error;
            }
        }

        @Override
        protected void onPostExecute(Integer message) {
            FindDatabaseActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;
            // Only the success message leads to onDatabaseReady, which still checks the directory
            // before continuing.
            if (message == R.string.msg_import_file)
                activity.onDatabaseReady(message);
            else
                activity.showError(message);
        }
    }
}
