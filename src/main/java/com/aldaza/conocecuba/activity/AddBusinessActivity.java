package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.aldaza.conocecuba.R;

/**
 * Tells how to get a business listed or advertised in the guide, and writes to the guide's contact address.
 */
public class AddBusinessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lb_add_business);

        findViewById(R.id.bt_send_mail).setOnClickListener(v -> {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.lb_contact_mail).trim()});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lb_add_business));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.lb_send_mail)));
        });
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
