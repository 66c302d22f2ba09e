/*
 * Shows a fixed explanation and one button that starts the e-mail intent built by
 * Utils.contactMail, with the screen's title as subject and an empty body; Up in the toolbar
 * closes the screen.
 */
package com.aldaza.conocecuba.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;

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

        findViewById(R.id.bt_send_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Utils.contactMail(AddBusinessActivity.this, getString(R.string.lb_add_business), ""));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate; finishing returns to whichever
        // screen opened this one, and other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
