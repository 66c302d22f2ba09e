/*
 * Decides on a background thread whether the local data is current and tells a listener on the UI
 * thread when it is not. With a network connection it asks the sync server about the stored
 * structure version and date. Offline, it allows one month past the stored data date. Every
 * failure path resolves to UPDATED, which notifies no one. setAppUpdateListener must be called
 * before execute whenever an outdated result is possible.
 */
package com.aldaza.conocecuba.task;

import android.os.AsyncTask;

import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.model.DataFileInfo;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check the actuality of the version
 */
public  class CheckUpdateTask extends AsyncTask<String, Void, Integer>
{
    /**
     * Result codes passed from doInBackground to onPostExecute; only the first two trigger a
     * callback.
     */
    private final int OUTDATE_WITHOUT_CONNECTION = 0;
    private final int OUTDATE_WITH_CONNECTION = 1;
    private final int UPDATED = 2;

    // onUpdateWithConnection is called when the state of update ist OUTDATE_WITH_CONNECTION
    //  onUpdateWithoutConnection is called when the state of update ist OUTDATE_WITHOUT_CONNECTION
    private AppUpdateListener appUpdateListener;

    public void setAppUpdateListener(AppUpdateListener appUpdateListener)
    {
        this.appUpdateListener = appUpdateListener;
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        // Null when no data date is stored, which ends in UPDATED on both branches.
        DataFileInfo dataFileInfo = Utils.getDatabaseDate();

        Calendar today = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // Without a data date there is nothing to ask the server; the branch below answers UPDATED.
        if (dataFileInfo != null && AndroidDeviceUtils.isNetAvailable())
        {
            // The stored structure version and data date become the last two path segments.
            String url = "https://appsync.example/sync/checks/" + dataFileInfo.structureVersion + "/" + dataFileInfo.date;

            Request request = new Request.Builder().url(HttpUrl.parse(url)).build();

            OkHttpClient client = new OkHttpClient.Builder().build();
            try
            {
                // A blocking call, acceptable here because doInBackground runs off the UI thread.
                String response = client.newCall(request).execute().body().string();

                JSONObject jsonObject = new JSONObject(response);

                // Either the "structure" or the "data" field equal to 1 marks the data outdated.
                // getInt throws when a key is absent or not numeric, which lands in the catch as
                // UPDATED.
                if (jsonObject.getInt("structure") == 1 || response.contains("structure:'1'") || response.contains("structure:1") ||
                        jsonObject.getInt("data") == 1 || response.contains("data:'1'") || response.contains("data:1"))
                {
                    return OUTDATE_WITH_CONNECTION;
                } else
                {
                    return UPDATED;
                }

            } catch (IOException | JSONException e)
            {
                // An unreachable server or an unreadable reply never blocks the user.
                return UPDATED;
            }
        } else
        {
            if (dataFileInfo != null)
            {
                try
                {
                    // Two-digit year, month, day, hour, minute, second: the same shape as the
                    // stored date string.
                    SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
                    maxDate.setTime(df.parse(dataFileInfo.date));
                    maxDate.add(Calendar.MONTH, 1); //la aplicacion se puede usar maximo 1 mes sin conexion a internet

                    // compareTo is positive only once the current time is strictly past the stored
                    // date plus one month.
                    if (today.compareTo(maxDate) > 0) //today > maxDate
                    {
                        return OUTDATE_WITHOUT_CONNECTION;
                    } else
                    {
                        return UPDATED;
                    }
                } catch (ParseException e)
                {
                    e.printStackTrace();
                    return UPDATED;
                }
            } else
            {
                return UPDATED;
            }
        }
    }

    @Override
    protected void onPostExecute(Integer status)
    {
        super.onPostExecute(status);

        // Runs on the UI thread, so the listener may update views directly.
        switch (status)
        {
            case OUTDATE_WITHOUT_CONNECTION:
                appUpdateListener.onUpdateWithoutConnection();
                break;

            case OUTDATE_WITH_CONNECTION:
                appUpdateListener.onUpdateWithConnection();
                break;

            case UPDATED:
                break;
        }
    }

    public interface AppUpdateListener
    {
        void onUpdateWithoutConnection();

        void onUpdateWithConnection();
    }
}
