package com.aldaza.conocecuba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.db.DBManager;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Device, network and file helpers.
 */
public class AndroidDeviceUtils {

    public static boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ConoceCubaApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the host's HTTPS port answers.
     */
    public static boolean isNetOnline(String host) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, 443), 5000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The structure version of dir/conocecuba.db, or -1 if the file is missing or is not the app's database.
     */
    public static long testDirectoryForVersion3(File dir) {
        return readVersion(new File(dir, ConoceCubaApp.APP_DB_FILE));
    }

    private static long readVersion(File file) {
        if (!file.isFile())
            return -1;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), ConoceCubaApp.APP_FLAG_DATE, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = db.rawQuery("SELECT vrs FROM npp WHERE _id = 1", null);
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : -1;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Replaces the app's database with the given file. The file is copied beside the database first,
     * so an import whose thread is interrupted (cancelled), or whose copy fails, leaves the database
     * as it was.
     *
     * @throws IllegalStateException if the file is not the app's database
     */
    public static void importDatabaseFile(File source) throws Exception {
        if (readVersion(source) == -1)
            throw new IllegalStateException("Not a data file: " + source);
        File directory = new File(ConoceCubaApp.getApp().getAppDirectory());
        File copy = new File(directory, ConoceCubaApp.APP_DB_FILE + ".import");
        boolean copied = FileUtils.copy(source, copy);
        if (Thread.interrupted()) {
            copy.delete();
            throw new InterruptedException("Import cancelled");
        }
        if (!copied) {
            copy.delete();
            throw new IOException("The data file could not be copied");
        }
        try {
            DBManager.getInstance().closeDB();
        } catch (Exception noDatabaseOpen) {
            // There is no database yet to close.
        }
        copy.renameTo(new File(directory, ConoceCubaApp.APP_DB_FILE));
        if (testDirectoryForVersion3(directory) == -1)
            throw new IOException("The data file could not be copied");
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static float convertDpToPixel(float dp) {
        return dp * ConoceCubaApp.getApp().getResources().getDisplayMetrics().density;
    }

    /**
     * Saves a picture of the view as a PNG in the app's files and gives its path, or null.
     */
    public static String captureScreen(View view, String prefix) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File directory = ConoceCubaApp.getApp().getExternalFilesDir(null);
            if (directory == null)
                directory = ConoceCubaApp.getApp().getFilesDir();
            File file = new File(directory, prefix + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the drawables and listeners of a view tree so its bitmaps can be freed.
     */
    public static void unbindDrawables(View view) {
        if (view == null)
            return;
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView))
                group.removeAllViews();
        }
    }
}
