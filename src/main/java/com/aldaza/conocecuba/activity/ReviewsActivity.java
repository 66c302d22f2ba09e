/*
 * Shows the reviews of one place, identified by the "pid" extra, together with a rating summary
 * built from the intent and the database. onCreate reads the overall count and average from
 * extras, fills the per-star counts from a summary query, then hands the reviews cursor and the
 * rating to a ReviewsAdapter. A floating button opens AddReviewActivity with this screen's extras;
 * it hides while the list scrolls and reappears once scrolling stops.
 */
package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.adapter.ReviewsAdapter;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.model.Rating;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ReviewsActivity extends AppCompatActivity implements View.OnClickListener{
    ReviewsAdapter reviewsAdapter;
    RecyclerView recyclerView;
    FloatingActionButton fabComposeReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Defaults to 0 when the extra is missing.
        final int placeId = getIntent().getIntExtra("pid", 0);
        //set action bar subtitle
        final ActionBar topToolbar = getSupportActionBar();
        if (topToolbar != null) {
            topToolbar.setHomeButtonEnabled(true);
            topToolbar.setDisplayHomeAsUpEnabled(true);
            // The subtitle is the place name from "pnm"; a missing extra leaves no subtitle.
            topToolbar.setSubtitle(getIntent().getStringExtra("pnm"));
        }

        //set compose review button
        fabComposeReview = findViewById(R.id.fab_add_review);
        fabComposeReview.setOnClickListener(this);

        try {
            Rating rating = new Rating();
            // The overall count and average come from the caller ("prvc", "prt", each defaulting
            // to 0), not from the database.
            rating.count = getIntent().getIntExtra("prvc", 0);
            rating.value = getIntent().getFloatExtra("prt", 0);

            // Each summary row pairs a star value in column 0 with its review count in column 1.
            // Values outside 1 to 5 are ignored, and stars with no row keep the value Rating
            // starts with.
            Cursor reviewsCursor = DBManager.getInstance().getPlaceReviewsSummary(placeId);

            while (reviewsCursor.moveToNext()) {
                if (reviewsCursor.getInt(0) == 1)
                    rating.oneStars = reviewsCursor.getInt(1);

                if (reviewsCursor.getInt(0) == 2)
                    rating.twoStars = reviewsCursor.getInt(1);

                if (reviewsCursor.getInt(0) == 3)
                    rating.threeStars = reviewsCursor.getInt(1);

                if (reviewsCursor.getInt(0) == 4)
                    rating.fourStars = reviewsCursor.getInt(1);

                if (reviewsCursor.getInt(0) == 5)
                    rating.fiveStars = reviewsCursor.getInt(1);
            }

            reviewsCursor.close();

            final Cursor cursor = DBManager.getInstance().getPlaceReviews(placeId);
            reviewsAdapter = new ReviewsAdapter(this, cursor, rating);
            cursor.close();

            recyclerView = findViewById(R.id.rv_reviews);
            recyclerView.setAdapter(reviewsAdapter);
            // The button hides during scrolling and is shown again when the list comes to rest.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 ||dy < 0 && fabComposeReview.isShown())
                        fabComposeReview.hide();
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        fabComposeReview.show();

                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            // scrollToPosition(0) makes the list open at its first item.
            LinearLayoutManager rvlayoutManager = new LinearLayoutManager(this);
            rvlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvlayoutManager.scrollToPosition(0);

            recyclerView.setLayoutManager(rvlayoutManager);
        } catch (Exception ignored) {}

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // Other items are not handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the floating button is registered with this listener.
        if (v.getId() == R.id.fab_add_review) {

            Intent startAddReviewIntent = new Intent(this, AddReviewActivity.class);
            // Hands on the place's "pid" and "pnm", so the review names its place.
            startAddReviewIntent.putExtras(getIntent());
            startActivity(startAddReviewIntent);
        }
    }
}
