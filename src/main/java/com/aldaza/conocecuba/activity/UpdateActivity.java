/*
 * Screen with an update button that runs UpdateDatabaseTask, which syncs the local database with a
 * remote service over OkHttp. The task reads the local data date and structure version and asks
 * the check endpoint for a JSON object. When its "structure" flag is 1, the task fetches SQL
 * statements and runs them on the local database. updateData then downloads a data file when the
 * "data" flag is 1 and merges it into the local database through doMigration. Progress flows from
 * the background thread through publishProgress into onProgressUpdate, which updates the public
 * dialog field. On success the task clears the update notification and finishes with RESULT_OK.
 */
package com.aldaza.conocecuba.activity;

import android.app.NotificationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.MigrationDB;
import com.aldaza.conocecuba.db.MigrationHandler;
import com.aldaza.conocecuba.dialog.UpdateDatabaseDialog;
import com.aldaza.conocecuba.model.DataFileInfo;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {

    public UpdateDatabaseDialog dialog;
    /**
     * Client shared by every request of the task, with 10 s connect and write timeouts and a 30 s
     * read timeout.
     */
    OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.action_update).setOnClickListener(this);
        dialog = UpdateDatabaseDialog.newInstance(false);
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_update:
                doUpdate();
                break;
        }
    }

    public void doUpdate() {
        new UpdateDatabaseTask(this).execute();
    }

    /**
     * Runs on the task's background thread. The downloaded file is opened as a SQLCipher database
     * with ConoceCubaApp.APP_FLAG_DATE as its password, and MigrationHandler copies its contents
     * into the app database.
     */
    public void doMigration(String updateFilePath) throws Exception {
        MigrationDB migrationDB = new MigrationDB(this, updateFilePath);
        SQLiteDatabase updateDB = migrationDB.getWritableDatabase(ConoceCubaApp.APP_FLAG_DATE);
        MigrationHandler migrationHandler = new MigrationHandler(updateDB, DBManager.getDB(ConoceCubaApp.getApp()));
        migrationHandler.doMigration();

        if (updateDB != null && updateDB.isOpen())
            updateDB.close();
    }

    /**
     * Progress values are Integer arrays: element 0 is a percentage, and an optional element 1 is
     * a string resource id for the dialog message.
     */
    static class UpdateDatabaseTask extends AsyncTask<Object, Integer, Boolean> {

        WeakReference<UpdateActivity> mActivity;

        public UpdateDatabaseTask(UpdateActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            UpdateActivity activity = mActivity.get();

            if (activity != null) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                activity.dialog.show(ft, "update_dialog");
                activity.dialog.startIntro();
                // The listener cancels the task and dismisses the dialog itself, using the
                // activity captured when onPreExecute ran.
                activity.dialog.setOnCancelListener(new UpdateDatabaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // onPostExecute does not run for a cancelled task, so the dialog is closed here.
                        cancel(true);
                        activity.dialog.dismiss();
                    }
                });
            }
        }

        @Override
        protected Boolean doInBackground(Object[] params) {

            publishProgress(new Integer[]{0, R.string.msg_checking_update});

            // Without a network, the task shows the download error and returns false, so the
            // dialog stays open with that message.
            if (AndroidDeviceUtils.isNetAvailable()) {
                try {
                    UpdateActivity activity = mActivity.get();
                    if (activity != null) {

                        DataFileInfo info = Utils.getDatabaseDate();
                        // The download target is named after the local data date and placed in the
                        // app directory; it is deleted once the migration succeeds.
                        File file = new File(ConoceCubaApp.getApp().getAppDirectory(), "upd_conocecuba_" + info.date + ".db");

                        String SYNC_CHECK_URL = "https://sync-host.example/sync/checks/" + info.structureVersion + "/" + info.date;
                        Request request = new Request.Builder()
                                .url(HttpUrl.parse(SYNC_CHECK_URL))
                                .build();
                        Response response = activity.client.newCall(request).execute();

                        if (response.isSuccessful()) {

                            String body = response.body().string();

                            JSONObject jsonObject = new JSONObject(body);

                            // A structure change is accepted either as the JSON int 1 or as one of
                            // two text forms in the raw body. A body with no "structure" key makes
                            // getInt throw, which leads to the download error message.
                            if (jsonObject.getInt("structure") == 1 || body.contains("structure:'1'")
                                    || body.contains("structure:1")) {

                                String SYNC_STRUCTURE_URL = "https://sync-host.example/sync/structure/" + info.structureVersion;

                                request = new Request.Builder()
                                        .url(SYNC_STRUCTURE_URL)
                                        .build();

                                response = activity.client.newCall(request).execute();
                                String structureBody = response.body().string();
                                JSONArray jsonArray = new JSONArray(structureBody);

                                if (jsonArray.length() > 0) {

                                    // The DBManager connection is closed before the schema
                                    // statements run through DBManager.getDB.
                                    DBManager.getInstance().closeDB();

                                    for (int index = 0; index < jsonArray.length(); index++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(index);
                                        // The "fq" value of each array element is passed through
                                        // getParameters and split on ";". Each part runs as its
                                        // own statement, so "A;B" means two execSQL calls.
                                        String query = ConoceCubaApp.getParameters(jsonObj.getString("fq"));
                                        String[] fq = query.split(";");
                                        for (int i = 0; i < fq.length; i++)
                                            DBManager.getDB(ConoceCubaApp.getApp()).execSQL(fq[i]);
                                    }
                                }

                                // Both branches call updateData with the same arguments;
                                // updateData checks the structure flag again to decide which date
                                // to use.
                                if (updateData(jsonObject, body, activity.client, info, file, 0))
                                    return true;

                            } else {
                                if (updateData(jsonObject, body, activity.client, info, file, 0))
                                    return true;
                            }
                        } else {
                            // A non-2xx reply to the check request ends the task with the download
                            // error message.
                            publishProgress(new Integer[]{0, R.string.msg_download_error});
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    publishProgress(new Integer[]{0, R.string.msg_download_error});
                }

            } else {
                publishProgress(new Integer[]{0, R.string.msg_download_error});
            }

            return false;
        }

        /**
         * Returns true only after a data file has been downloaded and migrated. It returns false
         * with the "already updated" message when the data flag is not set, and any exception
         * propagates to doInBackground's catch.
         */
        public boolean updateData(JSONObject jsonObject, String body, OkHttpClient client, DataFileInfo info, File file, int progress) throws Exception {


            DataFileInfo actualInfo = info;

            if (jsonObject.getInt("structure") == 1 || body.contains("structure:'1'")
                    || body.contains("structure:1")) {
                // After a structure change, the local info is read again, so the data URL uses the
                // date as it stands after the schema statements ran.
                actualInfo = Utils.getDatabaseDate();
            }

            if ((jsonObject.getInt("data") == 1) || body.contains("data:'1'") ||
                    body.contains("data:1")) {
                String SYNC_DATA_URL = "https://sync-host.example/sync/datas/" + actualInfo.date;
                Request request = new Request.Builder()
                        .url(SYNC_DATA_URL)
                        .build();

                Response response = client.newCall(request).execute();

                long total = 1;
                InputStream input = response.body().byteStream();
                FileOutputStream output = new FileOutputStream(file);

                publishProgress(new Integer[]{progress, R.string.msg_download_data});

                // The file is copied in 1 MiB chunks. After each chunk, the percentage is the
                // bytes counted so far times 100 divided by the content length reported by the
                // response.
                byte buffer[] = new byte[1024 * 1024];
                int nRead;
                long fileLength = response.body().contentLength();

                while ((nRead = input.read(buffer)) > 0) {
                    output.write(buffer, 0, nRead);
                    total += Math.abs(nRead);
                    progress = (int) ((total * 100) / fileLength);
                    publishProgress(new Integer[]{progress});
                }

                output.flush();
                output.close();
                input.close();

                // This message also switches the dialog to indeterminate in onProgressUpdate,
                // because the migration reports no percentage.
                publishProgress(new Integer[]{progress, R.string.msg_updating_local_data});

                // The migration needs the activity, so it runs only while the activity is still
                // reachable.
                UpdateActivity activity = mActivity.get();
                if (activity != null) {
                    activity.doMigration(file.getAbsolutePath());
                    DBManager.getInstance().closeDB();
                    file.delete();
                }

            } else {
                publishProgress(new Integer[]{100, R.string.msg_already_update});
                return false;
            }

            return true;
        }

        /**
         * On true, the notification is cleared and the activity finishes with RESULT_OK. On false,
         * the dialog stays up showing the last message published.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            UpdateActivity activity = mActivity.get();

            if (activity != null) {

                if (result) {
                    NotificationManager notifyMgr = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);
                    notifyMgr.cancel(ConoceCubaApp.UPDATE_NOTIFICATION_ID);
                    activity.dialog.setFinished();
                    activity.dialog.setMessage(R.string.msg_update_complete);
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }

                if (isCancelled()) {
                    activity.dialog.dismiss();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            UpdateActivity activity = mActivity.get();

            if (activity != null) {
                activity.dialog.setProgress(values[0]);
                if (values.length > 1 && values[1] != null) {
                    activity.dialog.setMessage(values[1]);
                    if (values[1] == R.string.msg_updating_local_data) {
                        activity.dialog.setIndeterminate(true);
                    }
                }
            }
        }
    }
}
