/*
 * Shows the help screen with three actions: a floating button whose snackbar offers to write a
 * contact mail, a button that opens the bundled PDF user guide, and a switch that controls whether
 * the home, category and map tutorials appear again. To open the guide, onClick first calls
 * CopyReadPDFFromAssets to copy the asset to a file, then builds a view intent for that same file.
 * The copy and the open steps must agree on the location: on Android N and later it is a "manual"
 * directory derived from the app directory and shared through a FileProvider, and before that it
 * is the public Downloads folder shared as a plain file URI.
 */
package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Names both the asset that is read and the file that is written and opened, so the copy and
     * the open steps find the same file.
     */
    String MANUAL_FILE = "user_guide.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_report_problem);
        fab.setOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btb_open_user_guide).setOnClickListener(this);

        Switch tutorialButton = (Switch) findViewById(R.id.switch1);
        tutorialButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked marks the three tutorials as not yet shown so they play again; unchecked
                // marks them as shown so they stay hidden.
                if(isChecked){
                    ConoceCubaApp.getApp().setHomeTutorialShowed(false);
                    ConoceCubaApp.getApp().setCategoryTutorialShowed(false);
                    ConoceCubaApp.getApp().setMapTutorialShowed(false);
                } else {
                    ConoceCubaApp.getApp().setHomeTutorialShowed(true);
                    ConoceCubaApp.getApp().setCategoryTutorialShowed(true);
                    ConoceCubaApp.getApp().setMapTutorialShowed(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fab_report_problem){
            //Snackbar ofrece contactar por correo
            Snackbar.make(v, R.string.msg_report_problem, Snackbar.LENGTH_LONG)
                    .setAction(R.string.lb_contact_us, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(Utils.contactMail(HelpActivity.this, "", ""));
                        }
                    }).show();
        }
        // Each button id is tested on its own, so a click runs at most one of the two branches.
        if (v.getId() == R.id.btb_open_user_guide) {
            try {
                // The copy is redone on every open and overwrites the file; it logs its own
                // errors, so the viewer is still launched after a failed copy.
                CopyReadPDFFromAssets();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Must build the same path as CopyReadPDFFromAssets; for example an app
                    // directory ending in "/database" becomes one ending in "/manual", and every
                    // occurrence of "database" is replaced.
                    String directory = ConoceCubaApp.getApp().getAppDirectory().replace("database", "manual");
                    File file = new File(directory, MANUAL_FILE);
                    Uri realUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    intent.setDataAndType(realUri, "application/pdf");
                } else {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), MANUAL_FILE);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                }
                // The read grant lets the chosen PDF app open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_open_pdf_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes the guide asset to the version-specific destination, creating the "manual" directory
     * if it is absent; any failure is only logged and is not passed back to onClick.
     */
    private void CopyReadPDFFromAssets() {
        AssetManager assetManager = getAssets();
        InputStream in;
        OutputStream out;
        File file;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File directory = new File(ConoceCubaApp.getApp().getAppDirectory().replace("database", "manual"));
                if(!directory.exists()) {
                    // mkdir creates only the last directory level, so the parent directory must
                    // already exist.
                    directory.mkdir();
                }

                file = new File(directory, MANUAL_FILE);
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), MANUAL_FILE);
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            in = assetManager.open(MANUAL_FILE);
            out = new FileOutputStream(file);
            copyPdfFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read; a
     * 2500-byte asset is written as 1024, 1024 and 452 bytes. The caller closes both streams.
     */
    private void copyPdfFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
