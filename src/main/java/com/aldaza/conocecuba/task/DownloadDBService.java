/*
 * Downloads a replacement database in an IntentService worker: onHandleIntent checks the network,
 * fetches the file with a synchronous OkHttp call, streams it into conocecuba-origin.db and then
 * renames it to conocecuba.db. Progress comes back through a network interceptor that wraps each
 * response body in ProgressResponseBody. Each read of that body feeds progressListener, which
 * sends broadcasts and updates one notification. Each path through onHandleIntent ends with a
 * broadcast on the NOTIFICATION action carrying PROGRESS_MAX and either RESULT_OK or
 * RESULT_CANCELED. onDestroy cancels the client's calls and raises canceled, which makes the next
 * read close the stored response.
 */
package com.aldaza.conocecuba.task;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class DownloadDBService extends IntentService {

    /**
     * Extra keys of the broadcast intent: downloaded size and total size in whole megabytes,
     * percent done, and an Activity result code. Receivers listen for the NOTIFICATION action.
     */
    public static final String FILE_DOWNLOADED_SIZE = "fds";
    public static final String FILE_SIZE = "fs";
    public static final String PROGRESS = "progress";
    public static final int PROGRESS_MAX = 100;
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "com.aldaza.conocecuba.service.downloader";
    /**
     * Starts as RESULT_FIRST_USER, so progress broadcasts sent while downloading carry that code.
     * It becomes RESULT_OK or RESULT_CANCELED only for the final broadcast.
     */
    private int result = Activity.RESULT_FIRST_USER;
    /**
     * Created lazily by showNotification on its first call and then reused, so each update edits
     * the same builder.
     */
    private NotificationCompat.Builder builder;
    private NotificationManagerCompat notificationManager;

    public DownloadDBService() {
        super("DownloadDBService");
    }

    // will be called asynchronously by Android
    @Override
    protected void onHandleIntent(Intent intent) {
        // Both checks must pass; otherwise the else branch broadcasts RESULT_CANCELED without
        // sending any request.
        boolean netAvailable = AndroidDeviceUtils.isNetAvailable();
        boolean netOnline = AndroidDeviceUtils.isNetOnline("guide-data.example");
        if (netAvailable && netOnline) {
            try {
                // get target file
                File conocecubaFile = new File(ConoceCubaApp.getApp().getAppDirectory(), "conocecuba-origin.db");
                Request request = new Request.Builder()
                                .url(HttpUrl.parse("https://guide-data.example/descargas/update/guide-data"))
                                .build();

                // execute blocks this worker thread. The response is kept in a field so the
                // progress source can close it once the service is destroyed. The client's
                // interceptor has already put a ProgressResponseBody in place of the body.
                response = client.newCall(request).execute();
                // When the response is not successful, RESULT_CANCELED is broadcast.
                if (response.isSuccessful()) {
                    Log.d("ccc", "response successful");
                    // open a sink on the target file
                    Sink sinkFile = Okio.sink(conocecubaFile);
                    // wrap the sink in a BufferedSink
                    BufferedSink bufferedSink = Okio.buffer(sinkFile);
                    bufferedSink.writeAll(response.body().source());
                    // close the final BufferedSink to output the data
                    bufferedSink.close();
                    Log.d("ccc", "handle intent");
                    // The download goes to a separate file and is renamed only after writeAll has
                    // returned and the sink is closed, so a failed transfer leaves its partial
                    // data in conocecuba-origin.db rather than in conocecuba.db.
                    File conocecuba = new File(ConoceCubaApp.getApp().getAppDirectory(), "conocecuba.db");
                    conocecubaFile.renameTo(conocecuba);

                    result = Activity.RESULT_OK;
                    publishResults(PROGRESS_MAX,result, 0, 0);
                } else {
                    // Closing the unsuccessful response releases it without its body ever being
                    // read.
                    response.close();
                    result = Activity.RESULT_CANCELED;
                    publishResults(PROGRESS_MAX, result, 0, 0);
                }
            } catch (Exception e) {
                // Any exception from the request or the file write, including a timeout (30 s to
                // connect, 2 min per read), is reported as RESULT_CANCELED.
                e.printStackTrace();
                result = Activity.RESULT_CANCELED;
                publishResults(PROGRESS_MAX, result, 0, 0);
            }
        } else
        {
            result = Activity.RESULT_CANCELED;
            publishResults(PROGRESS_MAX, result, 0, 0);
        }
    }

    /**
     * Highest percent already broadcast. progressListener sends a new percent only when it is
     * above this value.
     */
    int lastBytesReaded = 0;
    /**
     * Raised by onDestroy on the main thread and checked on the download thread in
     * ProgressResponseBody's read.
     */
    public boolean canceled = false;
    public Response response;

    /**
     * Passes type and length through from the wrapped body and changes only source, so readers get
     * the same bytes while each read reports a running total.
     */
    class ProgressResponseBody extends ResponseBody {

        private BufferedSource bufferedSource;
        private final ProgressListener progressListener;
        private final ResponseBody responseBody;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // byte counter and one buffer over the underlying stream.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    // close the response once the service was cancelled
                    if (canceled ) {
                        if (response != null)
                            response.close();
                    }
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Example: reads of 8192, 8192 and 4000 bytes give totals of 8192, 16384 and
                    // 20576. The final -1 read leaves 20576 and passes done as true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    ProgressListener progressListener = new ProgressListener() {

        boolean firstUpdate = true;
        @Override public void update(long bytesRead, long contentLength, boolean done) {
            // Sizes are whole megabytes by integer division, e.g. 5,500,000 bytes gives 5 and
            // 900,000 bytes gives 0.
            int fds =  (int)bytesRead / 1024 / 1024;
            int fs =  (int)contentLength / 1024 / 1024;
            // publish progress
            Log.d("CNC ", "dowloading: " + fds + " of " + fs);
            if (done) {
                // The result broadcast at PROGRESS_MAX is sent once the file has been renamed.
                showNotification(PROGRESS_MAX, 0, R.string.msg_download_completed, false);
            }
            else {
                if (firstUpdate) {
                    firstUpdate = false;
                }
                // contentLength is -1 when the server sends no length, and then no progress is
                // published.
                if (contentLength != -1) {
                    // update progress bar
                    int progress = ((int)(PROGRESS_MAX * bytesRead/contentLength));
                    // Example: 2,500,000 of 10,000,000 bytes gives 25, which is sent only if it is
                    // above the last sent percent. Each percent goes out at most once, and 100 is
                    // left for the final result broadcast.
                    if (progress > lastBytesReaded && progress < PROGRESS_MAX) {
                        publishResults(progress, result, fds, fs);
                        showNotification(progress, PROGRESS_MAX, R.string.msg_download_data, false);
                        lastBytesReaded = progress;
                    }
                }
            }
        }
    };

    /**
     * Puts the four values under the public keys and sends them as an ordinary broadcast with the
     * NOTIFICATION action.
     */
    private void publishResults(int progress, int result, int fds, int fs) {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(PROGRESS, progress);
        intent.putExtra(RESULT, result);
        intent.putExtra(FILE_DOWNLOADED_SIZE, fds);
        intent.putExtra(FILE_SIZE, fs);
        sendBroadcast(intent);
    }

    /**
     * Built when the service is constructed. The interceptor reads the progressListener field at
     * call time, so each response this client receives is wrapped for progress reporting.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            })
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.MINUTES)
            .build();

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels the client's calls. canceled then makes the next read of the wrapped source
        // close the stored response.
        client.dispatcher().cancelAll();
        canceled = true;
    }

    /**
     * UPDATE_NOTIFICATION_ID is reused, so each call replaces the same notification. At 100 the content
     * info is blank.
     */
    private void showNotification(int progress, int max, int strId, boolean ongoing)
    {
        // Called on every update. On Android, registering a channel that already exists with the
        // same values has no effect.
        createNotificationChannel();

        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(getApplicationContext());
            builder = new NotificationCompat.Builder(this, "conocecuba");
            builder.setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setChannelId("conocecuba")
                    .setPriority(NotificationCompat.PRIORITY_LOW);
        }
        // update notification
        builder.setContentText(getApplicationContext().getString(strId))
                .setContentInfo(progress < PROGRESS_MAX ? progress + " %" : "")
                .setProgress(max, progress, ongoing);
        notificationManager.notify(ConoceCubaApp.UPDATE_NOTIFICATION_ID, builder.build());
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            // The id "conocecuba" is the same one the builder in showNotification posts to.
            NotificationChannel channel = new NotificationChannel("conocecuba", name, importance);
            channel.setDescription(description);
            // register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
