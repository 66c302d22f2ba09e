/*
 * Fills three text views: the app name with the installed version name, the data date read from
 * Utils.getDatabaseDate and shown in the device's date-time format, and the cover photo author
 * from DBManager.
 */
package com.aldaza.conocecuba.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.db.DBManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * About the app: its name and version, the date of its data, the cover photos' author and the contact address.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lb_info);

        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_app_version)).setText(getString(R.string.app_name) + " " + version);
        } catch (Exception e) {
            ((TextView) findViewById(R.id.tv_app_version)).setText(R.string.app_name);
        }

        // no_date stays in place when the stored stamp is missing or does not parse.
        String date = getString(R.string.no_date);
        try {
            // The stamp is read as two digits each for year, month, day, hour, minute and second,
            // twelve digits in all. The author is set in the same try, so a parse failure also
            // leaves the author view unset.
            date = DateFormat.getDateTimeInstance().format(
                    new SimpleDateFormat("yyMMddHHmmss").parse(Utils.getDatabaseDate().date));
            ((TextView) findViewById(R.id.tv_photo_author)).setText(DBManager.getInstance().getCoverImageAuthor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_data_date)).setText(date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
