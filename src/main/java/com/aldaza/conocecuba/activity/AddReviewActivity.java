/*
 * Reads the place's name from the "pnm" extra for the subtitle and, on the button, gathers the
 * rating bar and two text fields into an e-mail built by Utils.contactMail; Up closes the screen.
 */
package com.aldaza.conocecuba.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;

/**
 * A review of the place in "pid"/"pnm" (rating, title and text), sent by e-mail to the guide's contact address.
 */
public class AddReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lb_write_review);
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("pnm"));

        findViewById(R.id.bt_send_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are read at click time, so the mail holds what is on screen when the
                // button is pressed.
                float rating = ((RatingBar) findViewById(R.id.rb_place_rating)).getRating();
                String title = ((EditText) findViewById(R.id.et_review_title)).getText().toString();
                String text = ((EditText) findViewById(R.id.et_review_text)).getText().toString();

                // The subject names the place and its id, and the body starts with the rating: for
                // example 4.5 stars, a title "Great" and text "Nice" give "4.5/5\nGreat\n\nNice".
                // A missing "pid" shows as 0.
                startActivity(Utils.contactMail(AddReviewActivity.this, getString(R.string.lb_write_review) + ": "
                        + getIntent().getStringExtra("pnm") + " (" + getIntent().getIntExtra("pid", 0) + ")",
                        rating + "/5\n" + title + "\n\n" + text));
            }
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
